package io.atwork.organization.api;

import java.util.List;

/**
 * 联系人管理服务。
 */
public interface ContactService {

	/**
	 * 增加新的联系人。
	 * @param contactAddRequest 添加联系人请求
	 */
	void add(ContactAddRequest contactAddRequest);

    /**
     * 删除指定的联系人。
     * @param contactRemoveRequest 删除联系人请求
     */
    void remove(ContactRemoveRequest contactRemoveRequest);

    /**
     * 某员工的联系人列表。
     * @param contactListRequest 获取联系人请求
     * @return 联系人列表
     */
    List<EmployeeResponse> list(ContactListRequest contactListRequest);

}
