/* Stand-in for the platform's schedule center (not served by any registry): marker for a schedulable task. */
package io.atworkplatform.schdcenter.api;

import java.io.Serializable;

public interface Task extends Serializable {
}
