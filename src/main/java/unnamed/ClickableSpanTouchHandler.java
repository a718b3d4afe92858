/*
 * Maps touch events on a TextView to the link span under the finger. It shows the span as pressed,
 * selects the span's text, and clicks the span when the finger lifts. Action 0 (down) finds the
 * span and records it in a weak reference, action 2 (move) cancels the press once the finger
 * leaves that span, action 1 (up) clicks the recorded span, and any other action clears the press.
 * Each branch tells a TouchSpanView whether a span is hit, and the returned boolean says whether a
 * span took the event.
 */
package unnamed;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/** ClickableSpan 命中处理器，负责把触摸事件交给命中 span。 */
public class ClickableSpanTouchHandler {
  /**
   * Held weakly so the handler does not keep a span alive; a null field and a cleared reference
   * both mean nothing is pressed.
   */
  public WeakReference<ClickableLinkSpan> pressedSpan;

  /** 返回触摸点所在位置的 span，触摸点在行外或未命中时返回 null。 */
  public ClickableLinkSpan findClickableSpan(
    TextView textView,
    Spannable spannable,
    MotionEvent event
  ) {
    int offsetForHorizontal;
    ClickableLinkSpan[] spanArr;
    int x = (int) event.getX();
    int y = (int) event.getY();
    // Converts view coordinates to layout coordinates by removing the total padding and adding the
    // scroll offset, e.g. x 50 with left padding 10 and scrollX 5 gives 45.
    int x2 = x - textView.getTotalPaddingLeft();
    int y2 = y - textView.getTotalPaddingTop();
    int x3 = x2 + textView.getScrollX();
    int y3 = y2 + textView.getScrollY();
    Layout layout = textView.getLayout();
    int lineForVertical = layout.getLineForVertical(y3);
    ClickableLinkSpan clickableSpan = null;
    try {
      offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, x3);
      // A touch left of the line's start or right of its end gets offset -1, so blank space beside
      // the text is not resolved to the character at the line edge.
      if (x3 < layout.getLineLeft(lineForVertical)) {
        offsetForHorizontal = -1;
      }

      if (x3 > layout.getLineRight(lineForVertical)) {
        offsetForHorizontal = -1;
      }
      spanArr = spannable.getSpans(
        offsetForHorizontal,
        offsetForHorizontal,
        ClickableLinkSpan.class
      );
      if (spanArr.length > 0) {
        clickableSpan = spanArr[0];
      }
    } catch (IndexOutOfBoundsException ignored) {
    }
    return clickableSpan;
  }

  public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
    boolean pressedSpan;
    // On down the span under the finger becomes the pressed one, and its whole range is selected
    // as visual feedback.
    if (event.getAction() == 0) {
      ClickableLinkSpan clickableSpan = findClickableSpan(textView, spannable, event);
      if (clickableSpan != null) {
        clickableSpan.setPressed(true);
        Selection.setSelection(
          spannable,
          spannable.getSpanStart(clickableSpan),
          spannable.getSpanEnd(clickableSpan)
        );
        this.pressedSpan = new WeakReference<>(clickableSpan);
      }
      if (textView instanceof TouchSpanView) {
        ((TouchSpanView) textView).setTouchSpanHit(clickableSpan != null);
      }
      if (clickableSpan != null) {
        pressedSpan = true;
      } else {
        pressedSpan = false;
      }
      return pressedSpan;
    }

    if (event.getAction() == 2) {
      ClickableLinkSpan clickableSpan2 = findClickableSpan(textView, spannable, event);
      WeakReference<ClickableLinkSpan> weakReference = this.pressedSpan;
      ClickableLinkSpan clickableLinkSpan = weakReference != null
        ? weakReference.get()
        : null;
      // A move onto another span or off all spans releases the press and clears the selection. The
      // result comes from the stored span, not from the span under the finger, so moving onto a
      // span without a prior press does not start one.
      if (clickableLinkSpan != null && clickableLinkSpan != clickableSpan2) {
        clickableLinkSpan.setPressed(false);
        this.pressedSpan = null;
        Selection.removeSelection(spannable);
        clickableSpan2 = null;
      } else {
        clickableSpan2 = clickableLinkSpan;
      }
      if (textView instanceof TouchSpanView) {
        ((TouchSpanView) textView).setTouchSpanHit(clickableSpan2 != null);
      }
      if (clickableSpan2 != null) {
        pressedSpan = true;
      } else {
        pressedSpan = false;
      }
      return pressedSpan;
    }

    if (event.getAction() == 1) {
      WeakReference<ClickableLinkSpan> weakReference2 = this.pressedSpan;
      ClickableLinkSpan clickableLinkSpan2 = weakReference2 != null
        ? weakReference2.get()
        : null;
      if (clickableLinkSpan2 != null) {
        clickableLinkSpan2.setPressed(false);
        if (event.getAction() == 1) {
          clickableLinkSpan2.onClick(textView);
        }
        // Up returns true only when a span pressed on down survived every move; moves already
        // cancel a press that leaves the span, so the click fires wherever the finger lifts.
        pressedSpan = true;
      } else {
        pressedSpan = false;
      }
      this.pressedSpan = null;
      Selection.removeSelection(spannable);
      if (textView instanceof TouchSpanView) {
        ((TouchSpanView) textView).setTouchSpanHit(pressedSpan);
      }
      return pressedSpan;
    } else {
      // Any other action releases the press and the selection without clicking.
      WeakReference<ClickableLinkSpan> weakReference3 = this.pressedSpan;
      ClickableLinkSpan clickableLinkSpan3 = weakReference3 != null
        ? weakReference3.get()
        : null;
      if (clickableLinkSpan3 != null) {
        clickableLinkSpan3.setPressed(false);
      }
      if (textView instanceof TouchSpanView) {
        ((TouchSpanView) textView).setTouchSpanHit(false);
      }
      this.pressedSpan = null;
      Selection.removeSelection(spannable);
      return false;
    }
  }
}
