/*
 * Draws a live paper preview on a transparent surface, showing how the current job ticket and
 * printer settings would lay out a page. The setters store the ticket and printer, and setting a
 * ticket redraws at once. Every redraw goes through surfaceChanged, which sizes a sheet to the
 * paper ratio and paints the sheet, any duplex fold and mock content. Settings are resolved with
 * the same order each time: the print ticket value first, then the printer's default or single
 * option, then a built-in default. The values decide paper ratio, color versus grey content, a
 * folded corner for duplex and a half turn for short-edge duplex.
 */
package com.google.android.apps.cloudprint.printdialog.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.data.cdd.Color;
import com.google.android.apps.cloudprint.data.cdd.Duplex;
import com.google.android.apps.cloudprint.data.cdd.MediaSize;
import com.google.android.apps.cloudprint.data.cdd.PageOrientation;
import com.google.android.apps.cloudprint.data.cdd.PrinterDescriptionSection;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.PrintTicketSection;
import com.google.cloudprint.capabilities.Common;
import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

/**
 * A canvas used for previewing the document to be printed based on the
 * {@link CloudJobTicket} data.
 */
public class DocumentPreviewView extends SurfaceView implements SurfaceHolder.Callback {

  /**
   * Maximum size of the folded corner relative to the shorter side of the sheet.
   */
  private static final float SHEET_CURVE_SIZE_RELATIVE = 0.4f;

  /**
   * The size of the shadow in density independent pixels.
   */
  private static final int BASE_SHADOW_SIZE = 2;

  /**
   * The size of the text on each side to indicate what page it is.
   */
  private static final int BASE_TEXT_SIZE = 20;

  /**
   * Content offsets as fractions of the sheet: the top margin is a share of sheet height, the side
   * margin a share of width, and the two content fractions set the full and half widths of the
   * mock blocks.
   */
  private static final float TOP_MARGIN_RELATIVE = 0.15f;
  private static final float SIDE_MARGIN_RELATIVE = 0.1f;
  private static final float BOTTOM_MARGIN_RELATIVE = 0.05f;
  private static final float MEDIUM_CONTENT_RELATIVE = 0.8f;
  private static final float SMALL_CONTENT_RELATIVE = 0.5f;

  /**
   * The height of the default A4 sheet in millimeters.
   */
  private static final int DEFAULT_RELATIVE_PAPER_HEIGHT = 297;

  /**
   * The width of the default A4 sheet in millimeters.
   */
  private static final int DEFAULT_RELATIVE_PAPER_WIDTH = 210;

  /**
   * Printer types that are treated as color when the ticket gives no color, unless the printer's
   * own color options override it.
   */
  private static final Set<Printer.PrinterType> SPECIAL_PURPOSE_PRINTERS = Sets
    .newHashSet(Printer.PrinterType.DOCS, Printer.PrinterType.DRIVE, Printer.PrinterType.FEDEX,
                Printer.PrinterType.ANDROID_CHROME_SNAPSHOT, Printer.PrinterType.IOS_CHROME_SNAPSHOT);

  /**
   * Color types that count as color output; any other type draws the mock content in dark grey.
   */
  private static final Set<Common.Color.Type> COLOR_TYPES = Sets
    .newHashSet(Common.Color.Type.AUTO, Common.Color.Type.STANDARD_COLOR, Common.Color.Type.CUSTOM_COLOR);

  private static final com.google.cloudprint.capabilities.Printer.PageOrientation.Type LANDSCAPE =
      com.google.cloudprint.capabilities.Printer.PageOrientation.Type.LANDSCAPE;

  private Paint paperFrontPaint;
  private Paint paperFrontPaintInversedShadow;
  private Paint paperBackPaint;
  private Paint contentGreyPaint;
  private Paint contentDarkGreyPaint;
  private Paint contentGreenPaint;
  private Paint contentYellowPaint;
  private Paint contentBluePaint;
  private Paint textFrontPaint;
  private Paint textBackPaint;

  /**
   * Starts non-null so a redraw before any ticket is set still resolves settings from the printer
   * or the defaults.
   */
  private CloudJobTicket cloudJobTicket = new CloudJobTicket();
  private Printer printer;

  /**
   * Each constructor builds the paints and then sets up the surface and registers this view for
   * its callbacks.
   */
  public DocumentPreviewView(Context context) {
    super(context);
    initializePaintObjects();
    initializeView();
  }

  public DocumentPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initializePaintObjects();
    initializeView();
  }

  public DocumentPreviewView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initializePaintObjects();
    initializeView();
  }

  /**
   * @param cloudJobTicket the cloudJobTicket to set
   */
  public void setCloudJobTicket(CloudJobTicket cloudJobTicket) {
    // Null is rejected, so the ticket field never becomes null through this setter.
    Preconditions.checkNotNull(cloudJobTicket);
    this.cloudJobTicket = cloudJobTicket;
    updateCanvas();
  }

  /**
   * @param printer the printer to set
   */
  public void setPrinter(Printer printer) {
    // Nothing is redrawn here; the printer is only used by the next redraw, such as the one
    // setCloudJobTicket triggers.
    this.printer = printer;
  }

  /**
   * Nothing is drawn on creation; SurfaceHolder calls surfaceChanged with the size after creation,
   * and that does the first draw.
   */
  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) {
  }

  /**
   * The format, width and height parameters are not used; sizes are taken from the locked canvas
   * instead.
   */
  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    SurfaceView canvasSurface = (SurfaceView) DocumentPreviewView.this.findViewById(R.id.document_preview);
    // lockCanvas returns null while no surface exists, so early calls from updateCanvas simply
    // draw nothing.
    Canvas canvas = canvasSurface.getHolder().lockCanvas();
    if (canvas != null) {
      // clean the canvas
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);

      // Example: on a 500x400 canvas at density 2, an A4 portrait sheet becomes 280x396 placed at
      // left 112, top 0.
      Rect paperSheet = getDocumentSheetRect(canvas);

      // Duplex is printing paper on both sides so demonstrate it
      int animationCompletionPercentage = 100; // no animation, just show top corner folding
      if (getDuplex() == com.google.cloudprint.capabilities.Printer.Duplex.Type.NO_DUPLEX) {
        // back side is not visible
        animationCompletionPercentage = 0;
      }
      Paint paperBackSheet = paperFrontPaint; // default paint object
      // The inverted shadow paint offsets up and right, so once the canvas is turned 180 degrees
      // the shadow still shows down and left like the plain sheet.
      if (getDuplex() == com.google.cloudprint.capabilities.Printer.Duplex.Type.SHORT_EDGE) {
        // short edge printing is a half turn of sheet, show the shadow in another direction
        paperBackSheet = paperFrontPaintInversedShadow;
        // This save is only matched by the restore inside the duplex block further down, which
        // short-edge always reaches.
        canvas.save();
        canvas.rotate(180, canvas.getWidth() / 2, canvas.getHeight() / 2);
      }
      // draw both page sides
      canvas.drawPath(getPaperFrontSide(animationCompletionPercentage, paperSheet), paperBackSheet);
      // Both outlines are filled with the front paint first so the whole sheet, including the fold
      // area, gets the drop shadow.
      canvas.drawPath(getPaperBackSide(animationCompletionPercentage, paperSheet), paperBackSheet);

      // clip content to paper front side to simulate folding
      canvas.save();
      // Clipping to the notched front shape hides mock content under the folded corner.
      canvas.clipPath(getPaperFrontSide(animationCompletionPercentage, paperSheet));
      if (getDuplex() == com.google.cloudprint.capabilities.Printer.Duplex.Type.SHORT_EDGE) {
        // Turns the content back upright while the clip stays in the rotated position, so on
        // screen the fold sits at the lower left but content reads normally.
        canvas.rotate(180, canvas.getWidth() / 2, canvas.getHeight() / 2);
      }
      canvas.translate(paperSheet.left + (paperSheet.width() * SIDE_MARGIN_RELATIVE),
                       paperSheet.top + (paperSheet.height() * TOP_MARGIN_RELATIVE));

      // height of one simulated content line
      int unit = (int) ((paperSheet.height() * MEDIUM_CONTENT_RELATIVE) / (2 + 10 + 3 + 1 + 6));
      int maxWidth = (int) (paperSheet.width() * MEDIUM_CONTENT_RELATIVE);
      // draw the content inside the page
      Paint headersPaint = isColor() ? contentGreenPaint : contentDarkGreyPaint;
      canvas.drawRect(new Rect(0, 0, maxWidth, 3 * unit), headersPaint);
      headersPaint = isColor() ? contentBluePaint : contentDarkGreyPaint;
      // Blue block spans rows 10-15, starting one unit past half the content width, beside the
      // half-length text lines.
      canvas.drawRect(new Rect((int) (SMALL_CONTENT_RELATIVE * maxWidth) + unit, 10 * unit, maxWidth, 15 * unit),
                      headersPaint);
      headersPaint = isColor() ? contentYellowPaint : contentDarkGreyPaint;
      // Yellow block spans rows 18-21 on the left, 0.2 of the content width wide.
      canvas.drawRect(new Rect(0, 18 * unit, (int) ((1 - MEDIUM_CONTENT_RELATIVE) * maxWidth),
                               21 * unit), headersPaint);

      // draw the rest of the simulated content (i.e. text)
      for (int i = 2; i < 11; i++) {
        int top = i * 2 * unit;
        int right = maxWidth;
        // Lines with tops at rows 10, 12 and 14 stop at half width to leave room for the blue
        // block.
        if (i >= 5 && i <= 7) {
          right = (int) (maxWidth * SMALL_CONTENT_RELATIVE);
        }
        int left = 0;
        // Lines with tops at rows 18 and 20 start one unit right of the yellow block's edge.
        if (i >= 9) {
          left = unit + (int) ((1 - MEDIUM_CONTENT_RELATIVE) * maxWidth);
        }
        canvas.drawRect(new Rect(left, top, right, top + unit), contentGreyPaint);
      }

      // Ends the clip and the upright content rotation; for short edge, the 180 degree turn from
      // before remains.
      canvas.restore();

      // the folded corner
      canvas.drawPath(getPaperBackSide(animationCompletionPercentage, paperSheet), paperBackPaint);

      // draw back side text
      if (getDuplex() != com.google.cloudprint.capabilities.Printer.Duplex.Type.NO_DUPLEX) {
        canvas.save();
        // rotate for the corner
        int cornerSize = (int) getCurveSize(animationCompletionPercentage, paperSheet);
        // Moves to the inner corner of the fold and turns a quarter left so the label runs upward
        // along the fold edge.
        canvas.translate(paperSheet.right - cornerSize, paperSheet.top + cornerSize);
        canvas.rotate(-90);
        canvas.translate(getTextSize() / 4, getTextSize());
        canvas.drawText(getResources().getString(R.string.page_2), 0, 0, textBackPaint);
        canvas.restore();

        if (getDuplex() == com.google.cloudprint.capabilities.Printer.Duplex.Type.SHORT_EDGE) {
          // Undoes the short-edge half turn, so the front label below is always drawn unrotated.
          canvas.restore();
        }
      }

      // draw front side text
      canvas.save();
      // Offsets the baseline one text height down and a quarter text height in, so the label sits
      // inside the sheet's top-left corner.
      canvas.translate(paperSheet.left + getTextSize() / 4, paperSheet.top + getTextSize());
      canvas.drawText(getResources().getString(R.string.page_1), 0, 0, textFrontPaint);
      canvas.restore();

      // Posts the finished frame; every draw path above that locked a canvas ends here.
      canvasSurface.getHolder().unlockCanvasAndPost(canvas);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width is whatever the parent offers; height is half the larger display side, then fitted to
    // the height spec. Example: a 1920x1080 display asks for 960.
    int w = View.MeasureSpec.getSize(widthMeasureSpec);
    int h = Math.max(getResources().getDisplayMetrics().heightPixels,
                     getResources().getDisplayMetrics().widthPixels) / 2;

    h = resolveSize(h, heightMeasureSpec);
    setMeasuredDimension(w, h);
  }

  private void initializeView() {
    // Placing the surface above the window with a transparent format lets the cleared canvas show
    // the layout behind it.
    this.setZOrderOnTop(true);
    this.getHolder().setFormat(PixelFormat.TRANSPARENT);
    this.setWillNotDraw(false);
    SurfaceHolder holder = this.getHolder();
    // Registering the callback is what makes surfaceChanged run whenever the surface appears or
    // changes size.
    holder.addCallback(this);
  }

  private void initializePaintObjects() {
    // The three sheet paints differ only in colours and shadow direction; all share a shadow
    // scaled by screen density.
    paperFrontPaint = createSheetPaint(getResources().getColor(R.color.paper_front),
                                       getResources().getColor(R.color.paper_front_shadow), false);
    paperFrontPaintInversedShadow = createSheetPaint(getResources().getColor(R.color.paper_front),
                                                     getResources().getColor(R.color.paper_front_shadow), true);

    paperBackPaint = createSheetPaint(getResources().getColor(R.color.paper_back),
                                      getResources().getColor(R.color.paper_back_shadow), false);

    contentGreyPaint = createContentPaint(R.color.paper_content_grey);
    contentDarkGreyPaint =  createContentPaint(R.color.paper_content_dark_grey);
    contentGreenPaint = createContentPaint(R.color.paper_content_green);
    contentYellowPaint = createContentPaint(R.color.paper_content_yellow);
    contentBluePaint =  createContentPaint(R.color.paper_content_blue);
    // Text size is fixed at construction from the display density, e.g. 20 at density 2 gives 40
    // pixels.
    textFrontPaint = createTextPaint(getResources().getColor(R.color.paper_front_text), getTextSize());
    textBackPaint = createTextPaint(getResources().getColor(R.color.paper_back_text), getTextSize());
  }

  /**
   * Triggers update of the canvas.
   */
  private void updateCanvas() {
    SurfaceHolder holder = getHolder();
    // The format value -1 is a placeholder; surfaceChanged ignores all sizing parameters and reads
    // the locked canvas.
    surfaceChanged(holder, -1, this.getWidth(), this.getHeight());
  }

  /**
   * Calculates the rectangle for the sheet of paper that will be drawn. The document sheet
   * is calculated to have similar ratio as its printer settings so the canvas is reused and
   * it is the maximum possible rectangle that has the proper ratio and can be drawn inside
   * the shadow borders that it has.
   * @param canvas that holds the document preview
   * @return rectangle describing the document sheet
   */
  private Rect getDocumentSheetRect(Canvas canvas) {
    Rect sheetRect = new Rect(0, 0, 0, 0);

    // The shadow size is removed from both dimensions so the down-and-left shadow fits inside the
    // canvas.
    int canvasHeight = canvas.getHeight() - getShadowSize();
    int canvasWidth = canvas.getWidth() - getShadowSize();

    // get the ratio of the printer sheet size
    int sheetHeight = getRelativePaperHeight();
    int sheetWidth = getRelativePaperWidth();

    // Only the ratio of the sheet values matters, so millimetre defaults and micron sizes from
    // settings both work.
    float ratioHeight = (float) canvasHeight / (float) sheetHeight;
    float ratioWidth = (float) canvasWidth / (float) sheetWidth;

    // calculate the smallest ratio of the width/height of the canvas on the width/height of the sheet
    // this ratio will be used to calculate the proportional size of paper preview
    float minRatio = Math.min(ratioHeight, ratioWidth);

    sheetRect.right = Math.round((float) sheetWidth * minRatio);
    sheetRect.bottom = Math.round((float) sheetHeight * minRatio);

    // find the position of the paper sheet on the canvas
    int topPadding = (canvasHeight - sheetRect.height()) / 2;
    // The extra shadow offset on the left makes room for the shadow, which falls to the left of
    // the sheet.
    int leftPadding = getShadowSize() + (canvasWidth - sheetRect.width()) / 2;
    sheetRect.offsetTo(leftPadding, topPadding);

    return sheetRect;
  }

  /**
   * Calculates the path for the front side of a paper, so there is the simulation
   * of the folding top right corner when printing on both sides.
   * @param animationPercentage the percentage of the animation - determines the size of the corner
   * @param paperSheet the holder of the paper dimensions
   * @return path for the front side of the paper sheet
   */
  private Path getPaperFrontSide(int animationPercentage, Rect paperSheet) {
    // Only the 0 and 100 values are passed in this class, and both pass this check.
    Preconditions.checkArgument(animationPercentage >= 0 && animationPercentage <= 100,
                                "Percentage of animation must be in the interval [0..100]");
    float cornerSize = getCurveSize(animationPercentage, paperSheet);

    Path p = new Path();
    p.moveTo(paperSheet.left, paperSheet.top); // upper left corner
    // The outline runs clockwise and cuts a square notch of cornerSize from the top-right corner.
    // Example: a 280x396 sheet at 100 percent gives a 112 pixel notch.
    p.rLineTo(paperSheet.width() - cornerSize, 0); // a line to the start of the fold
    p.rLineTo(0, cornerSize); // a line down along the fold
    p.rLineTo(cornerSize, 0); // a line to the right edge of the sheet
    p.rLineTo(0, paperSheet.height() - cornerSize);
    p.rLineTo(-paperSheet.width(), 0);
    p.rLineTo(0, -paperSheet.height());
    // Moves the final point onto the start so the outline ends where it began for filling and
    // clipping.
    p.setLastPoint(paperSheet.left, paperSheet.top);
    return p;
  }

  /**
   * Calculates the path for the back side of a paper, so there is the simulation
   * of the folding top right corner when printing on both sides.
   * @param animationPercentage the percentage of the animation - determines the size of the corner
   * @param paperSheet the holder of the paper dimensions
   * @return path for the back side of the paper sheet
   */
  private Path getPaperBackSide(int animationPercentage, Rect paperSheet) {
    Preconditions.checkArgument(animationPercentage >= 0 && animationPercentage <= 100,
                                "Percentage of animation must be in the interval [0..100]");

    float cornerSize = getCurveSize(animationPercentage, paperSheet);
    Path p = new Path();
    // Triangle filling the lower-left half of the notch: down the fold, right to the edge, and
    // back diagonally to the start.
    p.moveTo(paperSheet.right - cornerSize, paperSheet.top); // start of the fold on the top edge
    p.rLineTo(0, cornerSize);
    p.rLineTo(cornerSize, 0);
    p.rLineTo(-cornerSize, -cornerSize);
    p.setLastPoint(paperSheet.right - cornerSize, paperSheet.top);
    return p;
  }

  /**
   * Calculates the size of the folded corner for the given animation progress.
   */
  private float getCurveSize(int animationPercentage, Rect paperSheet) {
    // Scales with the shorter side so the fold keeps its proportion in both orientations; a
    // percentage of 0 always gives 0.
    return SHEET_CURVE_SIZE_RELATIVE * (float) Math.min(paperSheet.width(), paperSheet.height())
       * (float) animationPercentage / 100.0f;
  }

  /**
   * Gets the text size that has to be drawn on the sides of the paper.
   */
  private int getTextSize() {
    return (int) (BASE_TEXT_SIZE * getResources().getDisplayMetrics().density);
  }

  /**
   * Gets the shadow size for the drop shadow that is draw under the sheet of paper.
   */
  private int getShadowSize() {
    return (int) (BASE_SHADOW_SIZE * getResources().getDisplayMetrics().density);
  }

  /**
   * Creates the Paint object for the sheets paper - both front and back sides.
   */
  private Paint createSheetPaint(int paperBackColor, int shadowColor, boolean inversed) {
    Paint p = new Paint();
    p.setColor(paperBackColor);
    p.setStyle(Paint.Style.FILL);
    if (inversed) {
      // The inverted paint shifts its shadow right and up, the plain paint left and down.
      p.setShadowLayer(getShadowSize(), getShadowSize(), - getShadowSize(), shadowColor);
    } else {
      p.setShadowLayer(getShadowSize(), - getShadowSize(), getShadowSize(), shadowColor);
    }
    return p;
  }

  private Paint createContentPaint(int color) {
    Paint p = new Paint();
    p.setColor(getResources().getColor(color));
    p.setStyle(Paint.Style.FILL);
    return p;
  }

  private Paint createTextPaint(int color, int textSize) {
    Paint p = new Paint();
    p.setColor(color);
    // STROKE style draws the label letters as outlines at the density-scaled size.
    p.setStyle(Paint.Style.STROKE);
    p.setTextSize(textSize);
    return p;
  }

  /**
   * Finds out if the color of the print is color or grayscale - based on Cloud Job Ticket
   * section or on device data from the Cloud Print Settings return true if the color is marked
   * with {@link Common.Color.Type#AUTO}, {@link Common.Color.Type#CUSTOM_COLOR} or
   * {@link Common.Color.Type#STANDARD_COLOR}
   * @return true if the printing will be in color, false otherwise
   */
  private boolean isColor() {
    // Stays at the global default only when there is no usable ticket colour and no printer.
    Common.Color.Type color = Color.DEFAULT_TYPE;

    if (getPrintTicketSection() != null && getPrintTicketSection().getColor() != null) {
      color = getPrintTicketSection().getColor().getType();
    } else if (printer != null) {
      // Special-purpose printer types start as standard colour before their device options are
      // checked.
      if (SPECIAL_PURPOSE_PRINTERS.contains(printer.getPrinterType())) {
        color = Common.Color.Type.STANDARD_COLOR;
      }

      if (getPrinterDeviceSection() != null && getPrinterDeviceSection().getColor() != null) {
        List<Color.Option> options = getPrinterDeviceSection().getColor().getOption();
        for (Color.Option option : options) {
          // A default option wins, and a list of exactly one option counts as its default.
          if (option.isDefault() || options.size() == 1) {
            color = option.getType();
            break;
          }
        }
      }
    }

    return COLOR_TYPES.contains(color);
  }

  /**
   * Finds out the duplex type from the job ticket, the printer default or the global default.
   */
  private com.google.cloudprint.capabilities.Printer.Duplex.Type getDuplex() {
    com.google.cloudprint.capabilities.Printer.Duplex.Type duplex;

    // A duplex value in the ticket always overrides the printer's options.
    if (getPrintTicketSection() != null && getPrintTicketSection().getDuplex() != null) {
      duplex = getPrintTicketSection().getDuplex().getType();
    } else {
      if (getPrinterDeviceSection() != null && getPrinterDeviceSection().getDuplex() != null) {
        List<Duplex.Option> options = getPrinterDeviceSection().getDuplex().getOption();
        for (Duplex.Option option : options) {
          if (option.isDefault() || options.size() == 1) {
            // Returns the first default or single option; an empty option list falls through to
            // the global default.
            return option.getType();
          }
        }
      }
      duplex = Duplex.DEFAULT_TYPE;
    }

    return duplex;
  }

  /**
   * Finds out the page orientation from the job ticket, the printer default or the global default.
   */
  private com.google.cloudprint.capabilities.Printer.PageOrientation.Type getOrientation() {
    com.google.cloudprint.capabilities.Printer.PageOrientation.Type orientation;

    // Same precedence as getDuplex; the result swaps sheet sides for landscape when computing the
    // paper ratio.
    if (getPrintTicketSection() != null && getPrintTicketSection().getPageOrientation() != null) {
      orientation = getPrintTicketSection().getPageOrientation().getType();
    } else {
      if (getPrinterDeviceSection() != null && getPrinterDeviceSection().getPageOrientation() != null) {
        List<PageOrientation.Option> options = getPrinterDeviceSection().getPageOrientation().getOption();
        for (PageOrientation.Option option : options) {
          if (option.isDefault() || options.size() == 1) {
            return option.getType();
          }
        }
      }
      orientation = PageOrientation.DEFAULT_TYPE;
    }

    return orientation;
  }

  /**
   * Finds out the relative height of the sheet for the current settings. If the
   * settings don't contain usable height or width - use the height of A4 paper in millimeters.
   * @return the relative paper height.
   */
  private int getRelativePaperHeight() {
    int paperHeight = DEFAULT_RELATIVE_PAPER_HEIGHT;
    // In landscape the A4 defaults swap, so the fallback becomes 210 high by 297 wide.
    if (getOrientation() == LANDSCAPE) {
      paperHeight = DEFAULT_RELATIVE_PAPER_WIDTH;
    }

    if (getPrintTicketSection() != null && getPrintTicketSection().getMediaSize() != null) {
        if (getOrientation() != LANDSCAPE) {
          // The ticket media size wins over device options; in landscape its width serves as the
          // on-screen height.
          paperHeight = getPrintTicketSection().getMediaSize().getHeightMicrons();
        } else {
          paperHeight = getPrintTicketSection().getMediaSize().getWidthMicrons();
        }
    } else if (getPrinterDeviceSection() != null && getPrinterDeviceSection().getMediaSize() != null) {
      for (MediaSize.Option option : getPrinterDeviceSection().getMediaSize().getOption()) {
        List<MediaSize.Option> options =  getPrinterDeviceSection().getMediaSize().getOption();
        // Each option that is default, or the only option, sets the height; the loop does not stop
        // at the first match.
        if (option.isDefault() || options.size() == 1) {
          if (getOrientation() != LANDSCAPE) {
            paperHeight = option.getHeightMicrons();
          } else {
            paperHeight = option.getWidthMicrons();
          }
        }
      }
    }

    return paperHeight;
  }

  /**
   * Finds out the relative width of the sheet for the current settings. If the
   * settings don't contain usable height or width - use the width of A4 paper in millimeters.
   * @return The relative paper width.
   */
  private int getRelativePaperWidth() {
    // Mirrors getRelativePaperHeight with width and height swapped, so the two values always come
    // from the same source and orientation.
    int paperWidth = DEFAULT_RELATIVE_PAPER_WIDTH;
    if (getOrientation() == LANDSCAPE) {
      paperWidth = DEFAULT_RELATIVE_PAPER_HEIGHT;
    }

    if (getPrintTicketSection() != null && getPrintTicketSection().getMediaSize() != null) {
      if (getOrientation() != LANDSCAPE) {
        paperWidth = getPrintTicketSection().getMediaSize().getWidthMicrons();
      } else {
        paperWidth = getPrintTicketSection().getMediaSize().getHeightMicrons();
      }
    } else if (getPrinterDeviceSection() != null && getPrinterDeviceSection().getMediaSize() != null) {
      List<MediaSize.Option> options = getPrinterDeviceSection().getMediaSize().getOption();
      for (MediaSize.Option option : options) {
        // Unlike the height lookup, this stops at the first default or single option.
        if (option.isDefault() || options.size() == 1) {
          if (getOrientation() != LANDSCAPE) {
            paperWidth = option.getWidthMicrons();
            break;
          } else {
            paperWidth = option.getHeightMicrons();
            break;
          }
        }
      }
    }

    return paperWidth;
  }


  /**
   * Null-safe path to the printer's capability section; null when there is no printer or
   * description.
   */
  private PrinterDescriptionSection getPrinterDeviceSection() {
    return printer != null && printer.getPrinterDescription() != null
      ? printer.getPrinterDescription().getPrinter() : null;
  }

  private PrintTicketSection getPrintTicketSection() {
    // Null-safe access to the ticket's printer section; the field is non-null in practice since
    // the setter rejects null.
    return cloudJobTicket != null ? cloudJobTicket.getPrinter() : null;
  }

}
