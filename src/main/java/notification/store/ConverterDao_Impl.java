/*
 * Declares a DAO implementation whose only member reports that it requires no type converters.
 */
package notification.store;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public final class ConverterDao_Impl implements ConverterDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
