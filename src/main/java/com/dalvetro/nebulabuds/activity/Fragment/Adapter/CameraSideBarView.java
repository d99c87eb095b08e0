/*
 * Draws a vertical A to Z plus # index strip and turns touches on it into letter picks.
 * dispatchTouchEvent maps the touch height to a row in characters, records it in ifSelected and
 * reports the letter to the listener. onDraw then paints every row and puts a filled circle behind
 * the selected one. setIfSelected lets outside code move the highlight without firing the
 * listener.
 */
package com.dalvetro.nebulabuds.activity.Fragment.Adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CameraSideBarView extends View {

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Static and public, so every instance and any caller share one array; row count and touch
     * mapping both follow its length of 27.
     */
    public static String[] characters ={"A","B","C","D","E","F","G","H","I","J","K",
            "L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};

    /**
     * Index into characters of the highlighted row, or -1 for none.
     */
    private int ifSelected =-1;

    private Paint paint = new Paint();
    private int textSize = 36; // Customize the text size here
    private int selectedColor = Color.parseColor("#2D6BE4");
    private int normalColor = Color.parseColor("#999999");

    public CameraSideBarView(Context context) {
        super(context);
    }

    public CameraSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int actionId = event.getAction();
        final float y = event.getY();
        final int oldIfSelected = ifSelected;
        // Splits the view height into equal bands: with height 540 and y 100, 100 / 540 * 27
        // truncates to 5, row F.
        final int characterIndex = (int) (y / getHeight() * characters.length);

        switch (actionId) {
            case MotionEvent.ACTION_UP:
                // Lifting the finger clears the background but keeps ifSelected, so the last
                // letter stays highlighted.
                setBackgroundColor(Color.TRANSPARENT);
                invalidate();
                break;
            default:
                // The listener fires only when the finger enters a new row inside the strip;
                // moving within one row, or to an index outside 0 to 26, does nothing.
                if (oldIfSelected != characterIndex && characterIndex >= 0 && characterIndex < characters.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(characters[characterIndex]);
                    }
                    ifSelected = characterIndex;
                    invalidate();
                }
                break;
        }
        // Consumes every event so the view keeps getting the moves of a gesture that started on
        // it.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        // Integer division: height 540 gives 20 per row, with centres at 10, 30, up to 530;
        // leftover pixels stay unused at the bottom.
        final int singleHeight = height / characters.length;

        for (int i = 0; i < characters.length; i++) {
            final float x = width / 2.0f;
            final float y = singleHeight / 2.0f + singleHeight * i;

            if (i == ifSelected) {
                paint.setColor(selectedColor);
                paint.setAntiAlias(true);
                // Radius is 40% of the smaller of row height and width, so 20 and 40 give 8.
                canvas.drawCircle(x, y, Math.min(singleHeight, width) / 2.5f, paint);
            }

            paint.setColor(i == ifSelected ? Color.WHITE : normalColor);
            paint.setTextSize(textSize);
            paint.setFakeBoldText(false);
            paint.setTextAlign(Paint.Align.CENTER);

            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // ascent is negative and descent positive, so subtracting half their sum puts the
            // glyph's visual centre on y.
            final float baseline = y - (fontMetricsInt.ascent + fontMetricsInt.descent) / 2f;

            canvas.drawText(characters[i], x, baseline, paint);
            // Resets the paint so each row starts from defaults and sets its colour and text
            // options afresh.
            paint.reset();
        }
    }

    public void setIfSelected(String character) {
        // Null or empty clears the highlight; a letter not in characters leaves the old highlight
        // as it was.
        if (character == null || character.isEmpty()) {
            ifSelected = -1;
        } else {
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
