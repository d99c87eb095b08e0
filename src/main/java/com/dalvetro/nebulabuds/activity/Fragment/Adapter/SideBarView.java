/*
 * Renders a touchable column of the letters A to Z and # and reports which letter the finger is
 * over. dispatchTouchEvent turns the touch height into a row index, stores it in ifSelected, calls
 * the listener on change and requests a redraw. onDraw paints black letters, with a blue disc and
 * white text for the selected row. setIfSelected moves the highlight from outside without calling
 * the listener.
 */
package com.dalvetro.nebulabuds.activity.Fragment.Adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SideBarView extends View {

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Shared across all instances through the static field; the 27 entries set both how rows are
     * drawn and how touches map to them.
     */
    public static String[] characters ={"A","B","C","D","E","F","G","H","I","J","K",
            "L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
    /**
     * -1 means no row is highlighted.
     */
    private int ifSelected =-1;
    private Paint paint = new Paint();
    private int textSize = 36; // Customize the text size here
    private int selectedColor = Color.parseColor("#2D6BE4");
    private int normalColor = Color.BLACK;

    public SideBarView(Context context) {
        super(context);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int actionId = event.getAction();
        final float y = event.getY();
        final int oldIfSelected = ifSelected;
        // y as a fraction of height, scaled to 27 rows and truncated: y 270 on a 540-pixel view
        // gives 13.5, row 13, "N".
        final int characterIndex = (int) (y / getHeight() * characters.length);
        switch (actionId) {
            case MotionEvent.ACTION_UP:
                // ACTION_UP only clears the background; ifSelected keeps the last touched row.
                setBackgroundColor(Color.TRANSPARENT);
                invalidate();
                break;
            default:
                // Change and range check: repeated moves within one row, and a y giving an index
                // outside 0 to 26, trigger no callback.
                if (oldIfSelected != characterIndex && characterIndex >= 0 && characterIndex < characters.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(characters[characterIndex]);
                    }
                    ifSelected = characterIndex;
                    invalidate();
                }
                break;
        }

        // Returning true claims the whole gesture, so down, move and up events all arrive here.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        // Each row gets an equal integer height; 540 pixels gives 20 per row, with the centre of
        // row i at 10 + 20 * i.
        final int singleHeight = height / characters.length;
        for (int i = 0; i < characters.length; i++) {
            final float x = width / 2.0f;
            final float y = singleHeight / 2.0f + singleHeight * i;
            if (i == ifSelected) {
                paint.setColor(selectedColor);
                paint.setAntiAlias(true);
                // Disc radius is min(row height, width) / 2.5, which is 8 pixels for a 20-pixel
                // row in a 40-pixel-wide view.
                canvas.drawCircle(x, y, Math.min(singleHeight, width) / 2.5f, paint);
            }
            paint.setColor(i == ifSelected ? Color.WHITE : normalColor);
            paint.setTextSize(textSize);
            paint.setFakeBoldText(false);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Moves the baseline so the text's ascent-to-descent box is centred on the row centre.
            final float baseline = y - (fontMetricsInt.ascent + fontMetricsInt.descent) / 2f;
            canvas.drawText(characters[i], x, baseline, paint);
            // Clears colour, size and alignment so the next row does not inherit the selected
            // row's settings.
            paint.reset();
        }
    }

    public void setIfSelected(String character) {
        if (character == null || character.isEmpty()) {
            ifSelected = -1;
        } else {
            // Case-insensitive match, so "n" selects N; with no match ifSelected is left
            // unchanged.
            for (int i = 0; i < characters.length; i++) {
                if (characters[i].equalsIgnoreCase(character)) {
                    ifSelected = i;
                    break;
                }
            }
        }
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String characters);
    }
}
