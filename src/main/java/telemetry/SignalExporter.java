/*
 * Holds what one signal exporter needs: a request sender, an ExportMetrics built from the
 * settings, headers supplier, memory mode and timeout argument, and a throttled logger over the
 * class-wide LOGGER. The constructor derives the signal name from the settings' type code before
 * it builds ExportMetrics.
 */
package telemetry;

import metrics.ExportMetrics;
import request.RequestSender;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.logging.Logger;

import exporting.ThrottlingLogger;
import exporting.ExporterSettings;

public final class SignalExporter {

  public static final Logger LOGGER = Logger.getLogger(SignalExporter.class.getName());
  public final ExportMetrics exporter;
  public final RequestSender sender;
  // "span", "metric", "log" or "profile"
  public final String signalName;
  public final ThrottlingLogger internalLogger;
  public final AtomicBoolean closed = new AtomicBoolean();

  public SignalExporter(ExporterSettings exporterSettings, RequestSender sender, Supplier headersSupplier, int memoryMode,
                 String timeoutNanossupplier) {
    internalLogger = new ThrottlingLogger(LOGGER);
    String type;
    // Signal code to its upper-case name
    switch (exporterSettings.type.code) {
      case 1:
        type = "SPAN";
        break;
      case 2:
        type = "METRIC";
        break;
      case 3:
        type = "LOG";
        break;
      case 4:
        type = "PROFILE";
        break;
      default:
        // Any other code throws NullPointerException, so construction fails before sender and
        // exporter are set.
        throw null;
    }
    signalName = type.toLowerCase(Locale.ENGLISH);
    this.sender = sender;
    this.exporter = new ExportMetrics(memoryMode, headersSupplier, exporterSettings, timeoutNanossupplier);
  }
}
