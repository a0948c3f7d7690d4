/*
 * Static helpers that turn slash-separated paths into id sets and into JPQL WHERE fragments with
 * named parameters. Organization paths are first reduced to their topmost members and then become
 * LIKE prefixes. Employee paths, whose last segment is an account name and whose rest is an
 * organization path, become equality pairs. The fragment builders write into the caller's params
 * map and use alias p for path and o for profile.accountName; concat joins the two fragments with
 * OR.
 */
package io.atwork.organization.domain;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public final class OrganizationHelper {

    public static final String SEPARATOR = "/";

    /**
     * Keeps only paths that no other path prefixes, and drops duplicates; order is not preserved.
     * Example: ["/1/", "/1/5/", "/1/5/", "/2/"] becomes "/1/" and "/2/", because "/1/5/" starts
     * with "/1/".
     */
    public static List<String> filter(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return Collections.emptyList();
        }

        Set<String> sets = Sets.newHashSet(paths);
        Set<String> filter = Sets.newHashSet();
        sets.forEach(it -> {
            sets.forEach(in -> {
                if (StringUtils.equalsIgnoreCase(it, in))
                    return;
                if (filter.contains(in))
                    return;
                if (in.startsWith(it)) {
                    filter.add(in);
                }
            });
        });
        sets.removeAll(filter);
        return Lists.newArrayList(sets);
    }

    /**
     * Union of the ids across all paths; a non-numeric segment throws NumberFormatException.
     */
    public static Set<Long> orgIds(List<String> paths) {
        Set<Long> orgIds = Sets.newHashSet();
        paths.forEach(it -> {
            orgIds(it).forEach(in -> {
                orgIds.add(Long.parseLong(in));
            });
        });
        return orgIds;
    }

    public static List<String> orgIds(String path) {
        if (StringUtils.isBlank(path)) return Collections.emptyList();
        return Arrays.asList(path.split(SEPARATOR)).stream()
                .filter(it -> !StringUtils.isBlank(it))
                .collect(Collectors.toList());
    }

    /**
     * Returns the last id, such as 9 for "/1/5/9/". A blank path gives an empty list, and getLast
     * then throws NoSuchElementException.
     */
    public static Long leafOrgId(String path) {
        LinkedList<String> list = Lists.newLinkedList(orgIds(path));
        return Long.parseLong(list.getLast());
    }

    /**
     * Merges the per-path results; if a key appears twice, the later path's organization path
     * wins.
     */
    public static Map<String, String> employeePath(List<String> paths) {
        Map<String, String> map = Maps.newHashMap();
        paths.forEach(it -> {
            employeePath(it).forEach((k, v) -> {
                map.put(k, v);
            });
        });
        return map;
    }

    /**
     * Example: "/1/5/abc/" loses its trailing slash, and the cut after the last slash gives
     * organization path "/1/5/" and key "abc". Paths with no organization part, such as "/abc/" or
     * "abc", yield an empty map.
     */
    public static Map<String, String> employeePath(String path) {
        Map<String, String> map = Maps.newHashMap();
        if (StringUtils.isBlank(path)) return map;
        if (path.endsWith(SEPARATOR)) {
            path = path.substring(0, path.length() - 1);
        }
        int index = path.lastIndexOf(SEPARATOR) + 1;
        String orgPath = path.substring(0, index);
        String employee = path.substring(index, path.length());
        if (StringUtils.isBlank(orgPath) || StringUtils.equalsIgnoreCase(orgPath, SEPARATOR))
            return map;
        if (StringUtils.isEmpty(employee) || StringUtils.equalsIgnoreCase(employee, SEPARATOR))
            return map;
        map.put(employee, orgPath);
        return map;
    }

    /**
     * Example: ["/1/", "/1/5/", "/2/"] filters to two prefixes, puts path0 and path1 (such as
     * "/1/%") into params, and returns " p.path LIKE :path0 OR p.path LIKE :path1 ", numbered in
     * the order filter returns them.
     */
    public static String buildOrgPath(Map<String, Object> params, List<String> paths) {
        if (paths.isEmpty()) {
            return "";
        }
        List<String> list = OrganizationHelper.filter(paths);
        StringBuilder hql = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            params.put("path" + i, list.get(i) + "%");
            hql.append(" p.path LIKE :path").append(i).append(" ");
            if (i != list.size() - 1) {
                hql.append("OR");
            }
        }
        return hql.toString();
    }

    /**
     * Each account name adds employeeN and employeePathN to params and a group matching both the
     * account name and the exact p.path; the groups are joined by OR and numbered in the map's
     * iteration order.
     */
    public static String buildEmployeePath(Map<String, Object> params, List<String> paths) {
        if (paths.isEmpty()) {
            return "";
        }
        Map<String, String> map = employeePath(paths);
        if (map.isEmpty()) return "";
        StringBuilder hql = new StringBuilder();
        int i = 0;
        for (String key : map.keySet()) {
            params.put("employee" + i, key);
            params.put("employeePath" + i, map.get(key));
            hql
                    .append("(")
                    .append("o.profile.accountName = :employee").append(i)
                    .append(" AND ")
                    .append("p.path = :employeePath").append(i).append(" ")
                    .append(")")
            ;
            if (i != map.size() - 1) {
                hql.append(" OR ");
            }
            i++;
        }

        return hql.toString();
    }

    /**
     * Wraps one or both fragments in parentheses, ORing them when both are present, so the result
     * can be ANDed into a larger query.
     */
    public static String concat(String left, String right) {
        if (!StringUtils.isBlank(left) && !StringUtils.isBlank(right)) {
            return " ( " + left + " OR " + right + " ) ";
        } else if (!StringUtils.isBlank(left)) {
            return " ( " + left + " ) ";
        } else {
            return " ( " + right + " ) ";
        }
    }

    private OrganizationHelper() {
    }
}
