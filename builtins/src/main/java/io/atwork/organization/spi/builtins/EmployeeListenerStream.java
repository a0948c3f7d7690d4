/*
 * Fans one employee event out to a fixed, ordered list of listeners and turns any failure into
 * `OrgOpsNotSupportException`.
 */
package io.atwork.organization.spi.builtins;

import com.google.common.collect.ImmutableList;

import io.atwork.organization.api.exception.OrgOpsNotSupportException;
import io.atwork.organization.spi.EmployeeEvent;
import io.atwork.organization.spi.EmployeeListener;
import io.atworkcommons.PlatformException;

import java.util.List;

import org.dayatang.utils.Assert;

public final class EmployeeListenerStream implements EmployeeListener {

  private final List<EmployeeListener> listeners;

  public EmployeeListenerStream(EmployeeListener listener) {
    this(ImmutableList.of(listener));
  }

  public EmployeeListenerStream(List<EmployeeListener> listeners) {
    Assert.notNull(listeners, "listeners must not be null.");
    // Copying means later changes to the caller's list are not seen. Guava's `copyOf` rejects null
    // elements with a `NullPointerException`.
    this.listeners = ImmutableList.copyOf(listeners);
  }

  @Override
  public final void onEvent(EmployeeEvent event) {
    try {
      // Listeners run in list order; the first one that throws stops the rest.
      this.listeners.forEach( it -> it.onEvent(event) );
    } catch (PlatformException e) {
      // A platform error keeps its error code, cause and params. Any other exception keeps only
      // its message.
      throw new OrgOpsNotSupportException(e.getErrorCode(), e.getCause(), e.getParams());
    } catch (Exception e) {
      throw new OrgOpsNotSupportException(e.getMessage());
    }

  }

}
