/*
 * Shows a cursor of print jobs as a list in which held jobs, when there are any, sit under their
 * own heading, followed by a heading for all remaining jobs. PrintJobSectioner scans the cursor
 * once to work out where headings go, keyed by adapter position. The superclass then yields
 * SectionableItem values that carry either a job or a Section, and onBindViewHolder fills a job
 * row or a heading to match. Job rows show the title, printer, formatted submission time, a
 * colored status and a document-type icon, and show multi-choice selection through their
 * background. The cursor must list held jobs before all others, or sectioning throws.
 */
package com.google.android.apps.cloudprint.printdialog.adapters;

import android.accounts.Account;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.base.DateFormatters;
import com.google.android.apps.cloudprint.data.ContentMimeType;
import com.google.android.apps.cloudprint.data.PrintJob;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.SectionableItem;
import com.google.android.apps.cloudprint.printdialog.database.converters.Converter;
import com.google.android.apps.cloudprint.printdialog.database.converters.PrintJobConverter;
import com.google.android.apps.cloudprint.utils.ImageViewUtils;
import com.google.api.client.util.Maps;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.SortedMap;

/**
 * Sections cursor adapter that displays PrintJobs.
 * Sectioning is done by PrintJob's status (held or any other status).
 */
public class PrintJobCursorAdapter extends AbstractSectionedCursorAdapter<PrintJob> {

  private static final int LAYOUT_ID = R.layout.print_job;
  private static final int SIMPLE_SECTION_LAYOUT = R.layout.simple_section_heading;
  /**
   * Shared converter; PrintJobSectioner always decodes rows with this static instance, whatever
   * converter is passed to the constructor.
   */
  private static final Converter<PrintJob> CONVERTER = PrintJobConverter.getInstance();
  private static final PrintJobSectioner PRINT_JOB_SECTIONER = new PrintJobSectioner();
  /**
   * Background of the first job row bound, cached so that deselected rows can be restored to it.
   */
  private Drawable defaultDrawable;
  private AdapterItemClickListener<SectionableItem<PrintJob>> clickListener;

  /**
   * Constructs a new print job cursor adapter.
   *
   * @param account the account, cannot be null
   * @param context the context, cannot be null
   * @param cursor the cursor, may be null
   */
  public PrintJobCursorAdapter(
      Account account,
      Context context,
      Cursor cursor,
      AbstractGcpAdapter.MultiChoiceModeListener multiChoiceModeListener,
      AdapterItemClickListener<SectionableItem<PrintJob>> listener) {
    // Uses the shared converter and sectioner; the package-private constructor below lets callers
    // substitute both.
    this(account, context, cursor, CONVERTER, PRINT_JOB_SECTIONER,
        multiChoiceModeListener, listener);
  }

  /**
   * Constructs a new print job cursor adapter.
   *  @param account the account, cannot be null
   * @param context the context, cannot be null
   * @param cursor the cursor, may be null
   * @param converter the converter, cannot be null
   * @param sectioner the sectioner, cannot be null
   */
  PrintJobCursorAdapter(
      Account account,
      Context context,
      Cursor cursor,
      Converter<PrintJob> converter,
      PrintJobSectioner sectioner,
      AbstractGcpAdapter.MultiChoiceModeListener multiChoiceModeListener,
      AdapterItemClickListener<SectionableItem<PrintJob>> listener) {
    super(account, context, cursor, converter, sectioner, multiChoiceModeListener);
    this.clickListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    // View type 0 is a section heading.
    if (viewType == 0) {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(SIMPLE_SECTION_LAYOUT, viewGroup, false);
      viewHolder = new GcpSectionViewHolder(view);
    } else {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(LAYOUT_ID, viewGroup, false);
      viewHolder = new GcpPrintJobHolder(view);
      // Only job rows are clickable; headings get no listener.
      maybeSetOnClickListener(viewHolder, clickListener);
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    Context context = getContext();
    SectionableItem<PrintJob> item = getItem(position);

    // hasData separates job rows from headings; the cast below relies on the holder created for
    // this position's view type.
    if (item.hasData()) {
      GcpPrintJobHolder vHolder = (GcpPrintJobHolder) viewHolder;
      PrintJob job = item.getData();

      vHolder.getTitle().setText(Strings.isNullOrEmpty(job.getDocumentTitle()) ?
          context.getResources().getString(R.string.default_document_title) :
          job.getDocumentTitle());

      String printerName = job.getPrinterName();
      // The unknown-printer label is used only when the type is UNKNOWN and the name is empty; a
      // printer of known type with an empty name shows an empty subtitle.
      if (job.getPrinterType() == Printer.PrinterType.UNKNOWN
          && Strings.isNullOrEmpty(printerName)) {
        printerName = context.getResources().getString(R.string.unknown_printer);
      }
      vHolder.getSubtitle().setText(printerName);
      vHolder.getSubmissionTime().setText(
          DateFormatters.createSmartDateFormatter(context).format(job.getSubmissionTime()));
      vHolder.getStatus().setText(job.getStatus().toString(context.getResources()));
      vHolder.getStatus().setTextColor(
          getStatusTextColorResourceId(context, job.getStatus()));

      ContentMimeType documentMimeType = getDocumentMimeType(job.getContentType());
      ImageViewUtils.setImage(getContext().getResources(),
          vHolder.getDocumentIcon(), documentMimeType.getDrawable());
      // Runs on every bind so that a recycled row gains or drops the selection background for its
      // new position.
      adjustStateOfItem(viewHolder.itemView, position);

    } else {
      GcpSectionViewHolder sectionViewHolder = (GcpSectionViewHolder) viewHolder;
      Section section = item.getSection();
      section.bindHeadingView(context, sectionViewHolder.getSection());
    }
  }

  private void adjustStateOfItem(View viewToBind, int position) {
    // Captured once, from whichever job row is bound first, and reused for all rows.
    if (defaultDrawable == null) {
      defaultDrawable = viewToBind.getBackground();
    }
    // indexOfKey is non-negative only when this position is among the selected ones.
    int key = getSelectedItemsPositions().indexOfKey(position);
    if (key >= 0) {
      viewToBind.setSelected(true);
      viewToBind.setBackgroundColor(
          getContext().getResources().getColor(R.color.accent_color));
    } else {
      // Sets the background drawable to the default state, after un-selecting it.
      if (viewToBind.isSelected()) {
        viewToBind.setSelected(false);
        // A fresh drawable built from the constant state gives this view its own instance, so it
        // does not share drawable state with the cached drawable or with other rows.
        Drawable toAssign = defaultDrawable.getConstantState().newDrawable();
        viewToBind.setBackgroundDrawable(toAssign);
      }
    }
  }

  /**
   * Matches the MIME type of a document to one of the types supported by
   * {@link ContentMimeType}.
   *
   * @param contentTypeStr the document's MIME type, not null
   * @return the MIME type of the document as ContentMimeType enum
   */
  private ContentMimeType getDocumentMimeType(String contentTypeStr) {
    // Returns the first value, in declaration order, whose type is a prefix of the content type,
    // so if two types were both prefixes the earlier one would win; when nothing matches,
    // CONTENT_DEFAULT is returned.
    for (ContentMimeType mimeType : ContentMimeType.values()) {
      if (contentTypeStr.startsWith(mimeType.getType())) {
        return mimeType;
      }
    }
    return ContentMimeType.CONTENT_DEFAULT;
  }

  /**
   * Returns the resource ID for the color of the status text depending on the status of the job.
   * @param context The context used to get the color resources.
   * @param jobStatus The status of a specific job.
   * @return The resource ID for the color of the status text.
   */
  private ColorStateList getStatusTextColorResourceId(Context context, PrintJob.Status jobStatus) {
    // DONE and SUBMITTED get the secondary text color, ERROR and EXPIRED get red, and every other
    // status, such as HELD, keeps the orange default.
    int colorId = R.color.opaque_orange;
    if (jobStatus == PrintJob.Status.DONE || jobStatus == PrintJob.Status.SUBMITTED) {
      colorId = R.color.text_color_secondary;
    } else if (jobStatus == PrintJob.Status.ERROR || jobStatus == PrintJob.Status.EXPIRED) {
      colorId = R.color.opaque_red;
    }
    return context.getResources().getColorStateList(colorId);
  }

  /**
   * Holds the heading TextView that a Section writes its title into.
   */
  private static class GcpSectionViewHolder extends RecyclerView.ViewHolder {
    private final static int SECTION_ID = R.id.title;
    private final TextView section;

    public GcpSectionViewHolder(View view) {
      super(view);
      section = (TextView) view.findViewById(SECTION_ID);
    }

    public TextView getSection() {
      return section;
    }

  }

  /**
   * Holder for job rows; it looks up all five views once at creation, so binding does no view
   * searches.
   */
  public static class GcpPrintJobHolder extends RecyclerView.ViewHolder {

    private static final int TITLE_ID = R.id.title;
    private static final int SUBTITLE_ID = R.id.subtitle;
    private static final int SUBMISSION_TIME_ID = R.id.submission_time;
    private static final int STATUS_ID = R.id.status;
    private static final int DOCUMENT_ICON_ID = R.id.document_icon;

    private final TextView title;
    private final TextView subtitle;
    private final TextView submissionTime;
    private final TextView status;
    private final ImageView documentIcon;

    public GcpPrintJobHolder(View view) {
      super(view);
      title = (TextView) view.findViewById(TITLE_ID);
      subtitle = (TextView) view.findViewById(SUBTITLE_ID);
      submissionTime = (TextView) view.findViewById(SUBMISSION_TIME_ID);
      status = (TextView) view.findViewById(STATUS_ID);
      documentIcon = (ImageView) view.findViewById(DOCUMENT_ICON_ID);
    }

    public TextView getTitle() {
      return title;
    }

    public TextView getSubtitle() {
      return subtitle;
    }

    public TextView getSubmissionTime() {
      return submissionTime;
    }

    public TextView getStatus() {
      return status;
    }

    public ImageView getDocumentIcon() {
      return documentIcon;
    }
  }

  /**
   * Computes heading positions in adapter coordinates, where each heading takes up a row of its
   * own between the cursor rows.
   */
  public static class PrintJobSectioner implements Sectioner {
    @Override
    public SortedMap<Integer, Section> getSections(Cursor cursor) {
      SortedMap<Integer, Section> positionToSection = Maps.newTreeMap();
      // moveToFirst fails on an empty cursor, which gives an empty map and no headings.
      if (cursor.moveToFirst()) {
        PrintJob printJob = CONVERTER.fromCursor(cursor);

        if (printJob.getStatus() == PrintJob.Status.HELD) {
          positionToSection.put(0, PrintJobSection.getHeldSection());

          // Move along to the non-held section.
          while (printJob.getStatus() == PrintJob.Status.HELD && cursor.moveToNext()) {
            printJob = CONVERTER.fromCursor(cursor);
          }
        }

        int notHeldSectionStartsAt = cursor.getPosition();

        // The remaining jobs must not be held.
        while (cursor.moveToNext()) {
          printJob = CONVERTER.fromCursor(cursor);
          Preconditions.checkArgument(printJob.getStatus() != PrintJob.Status.HELD,
              "Print jobs must be ordered such that held jobs come first.");
        }

        // printJob now holds the last row read, so a HELD status means every job was held and no
        // second heading is needed. An empty map means there were no held jobs, and a single group
        // gets no headings.
        if (printJob.getStatus() != PrintJob.Status.HELD && !positionToSection.isEmpty()) {
          // Shift by the number of headings already placed before the non-held jobs.
          positionToSection.put(positionToSection.size() + notHeldSectionStartsAt,
              PrintJobSection.getOtherSection());
        }
      }
      return positionToSection;
    }
  }

  /**
   * There are two shared instances, one per heading, and the private constructor keeps them the
   * only ones.
   */
  public static class PrintJobSection implements Section {
    private static final PrintJobSection HELD_SECTION =
        new PrintJobSection(R.string.job_section_held);
    private static final PrintJobSection OTHER_SECTION =
        new PrintJobSection(R.string.job_section_other);

    private final int titleId;

    private PrintJobSection(int titleId) {
      this.titleId = titleId;
    }

    public static PrintJobSection getHeldSection() {
      return HELD_SECTION;
    }

    public static PrintJobSection getOtherSection() {
      return OTHER_SECTION;
    }

    /**
     * The view passed in must be a TextView, which the heading holder supplies.
     */
    @Override
    public void bindHeadingView(Context context, View view) {
      ((TextView) view).setText(context.getString(titleId));
    }
  }
}
