/*
 * Feeds URIs to a three-argument consumer, together with a collector that a factory builds from
 * the expected count and with each item's index. Kind 0 takes one nullable URI and kind 1 takes a
 * list.
 */
package app.terminal.ui;

import android.net.Uri;

import java.util.Iterator;
import java.util.List;

public final class UriListHandler implements func.types.Lambda1 {
  public final int kind;

  public final func.types.Lambda1 collectorFactory;

  public final func.types.Lambda3 uriConsumer;

  public UriListHandler(func.types.Lambda3 uriConsumer, func.types.Lambda1 collectorFactory) {
    this.kind = 0;
    this.uriConsumer = uriConsumer;
    this.collectorFactory = collectorFactory;
  }

  /**
   * The two constructors differ only in parameter order, which is what selects kind 0 or kind 1.
   */
  public UriListHandler(func.types.Lambda1 collectorFactory, func.types.Lambda3 uriConsumer) {
    this.kind = 1;
    this.collectorFactory = collectorFactory;
    this.uriConsumer = uriConsumer;
  }

  @Override
  public final Object invoke(Object obj) {
    func.types.Lambda3 consumer;
    switch (this.kind) {
      case 0:
        Uri uri = (Uri) obj;
        // A null URI does nothing. Otherwise the factory is asked for a collector sized 1, and the
        // consumer gets index 0.
        if (uri != null) {
          Object collector = collectorFactory.invoke(Integer.valueOf(1));
          consumer = uriConsumer;
          consumer.invoke(uri, collector, Integer.valueOf(0));
        }
        return kotlin.Unit.INSTANCE;
      default:
        List list = (List) obj;
        v4.Checks.requireParam(list, "uris");
        // An empty list never calls the factory. Otherwise the collector is sized to the list and
        // each URI is passed with its position; three URIs get indices 0, 1 and 2.
        if (!list.isEmpty()) {
          LineCollector lineCollector = (LineCollector) collectorFactory.invoke(Integer.valueOf(list.size()));
          Iterator it = list.iterator();
          int i = 0;
          while (it.hasNext()) {
            Object next = it.next();
            // The index turns negative only after wrapping past Integer.MAX_VALUE; indexOverflow
            // is called in that case, before the consumer runs.
            if (i < 0) {
              app.collections.CollectionChecks.indexOverflow();
              throw null;
            }
            consumer = uriConsumer;
            consumer.invoke((Uri) next, lineCollector, Integer.valueOf(i));
            i++;
          }
        }
        return kotlin.Unit.INSTANCE;
    }
  }
}
