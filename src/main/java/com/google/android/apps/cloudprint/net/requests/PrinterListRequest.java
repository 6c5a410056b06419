/*
 * Builds and decodes a GET to the "search" endpoint that lists the account's printers.
 * getNameValuePairParameters adds filters to the base parameters and can limit results to printers
 * tagged recent. processResponse reads the "printers" array from the JSON body, removes Android
 * and iOS Chrome snapshot printers, and wraps what is left in a SUCCESS Response. IO and
 * null-pointer failures during parsing are both rethrown as CloudPrintParsingException.
 */
package com.google.android.apps.cloudprint.net.requests;

import android.content.Context;

import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.android.apps.cloudprint.exceptions.CloudPrintRequestCreationException;
import com.google.android.apps.cloudprint.net.Response;
import com.google.android.apps.cloudprint.net.SessionProvider;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.common.base.Preconditions;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class PrinterListRequest extends AbstractCloudPrintRequest<List<Printer>> {
  /**
   * Fixed at construction; when true, a "q" parameter is added that restricts the search to
   * printers carrying the recent tag.
   */
  private final boolean isListOnlyRecent;

  public PrinterListRequest(Context context, SessionProvider sessionProvider,
      boolean isListOnlyRecent) throws CloudPrintRequestCreationException {
    super(context, sessionProvider, RequestType.GET, "search");
    this.isListOnlyRecent = isListOnlyRecent;
  }

  @Override
  protected Response<List<Printer>> processResponse(InputStream response)
      throws CloudPrintParsingException {
    Preconditions.checkArgument(response != null);
    JacksonFactory jf = new JacksonFactory();
    try {
      JsonParser parser = jf.createJsonParser(response);
      // Everything before the "printers" key is skipped, so any success or message fields in the
      // body are never read and the result is always SUCCESS.
      parser.skipToKey("printers");
      List<Printer> decodedPrinters =
          (List<Printer>) parser.parseArray(ArrayList.class, Printer.class, null);

      // Removing through the iterator filters the list in place without a
      // ConcurrentModificationException.
      Iterator<Printer> printerIterator = decodedPrinters.iterator();
      while (printerIterator.hasNext()) {
        if (isMobilePrinter(printerIterator.next())) {
          printerIterator.remove();
        }
      }
      return new Response<List<Printer>>(ResponseResultCode.SUCCESS, "", new Date(),
          decodedPrinters);
    } catch (IOException e) {
      throw new CloudPrintParsingException(e);
    } catch (NullPointerException npe) {
      throw new CloudPrintParsingException(npe);
    }
  }

  @Override
  protected Multimap<String, String> getNameValuePairParameters()
      throws CloudPrintRequestCreationException {
    Multimap<String, String> parameters = super.getNameValuePairParameters();
    if (isListOnlyRecent) {
      parameters.put("q", "tags=^recent");
    }
    // All three connection states are listed, so offline and unknown printers are requested along
    // with online ones.
    parameters.put("connection_status", "ONLINE,OFFLINE,UNKNOWN");
    parameters.put("use_cdd", "true");
    parameters.put("extra_fields", "connectionStatus,-tags");
    return parameters;
  }

  /**
   * True for the two Chrome snapshot printer types; processResponse drops these from the list.
   */
  private boolean isMobilePrinter(Printer printer) {
    return printer.getPrinterType() == Printer.PrinterType.ANDROID_CHROME_SNAPSHOT
        || printer.getPrinterType() == Printer.PrinterType.IOS_CHROME_SNAPSHOT;
  }
}
