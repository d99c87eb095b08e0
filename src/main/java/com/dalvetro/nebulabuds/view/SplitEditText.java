/*
 * Draws six square boxes, with one typed character centred in each, in place of the normal
 * EditText text. A length filter caps input at six characters. A text watcher reports each change
 * to the listener and, when the text reaches six, also reports completion.
 */
package com.dalvetro.nebulabuds.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code entry split into boxes, one character per box (six, the length of the confirmation word
 * the sign-out screen asks for). The listener hears every change and, once all boxes are
 * filled, the completed text.
 */
public class SplitEditText extends AppCompatEditText {
    private static final int BOX_COUNT = 6;

    public interface OnTextInputListener {
        void onTextInputChanged(String text, int length);

        void onTextInputCompleted(String text);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextInputListener onTextInputListener;

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background underline and the cursor are removed, because onDraw paints only the
        // boxes and the characters.
        setBackground(null);
        setCursorVisible(false);
        setSingleLine();
        // With this cap, completion fires whenever a change leaves exactly six characters. That
        // can happen more than once, for example after deleting and retyping the last character.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        boxPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp, which is 6px at density 3.
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextInputListener == null) {
                    return;
                }
                String text = s.toString();
                onTextInputListener.onTextInputChanged(text, text.length());
                if (text.length() == BOX_COUNT) {
                    onTextInputListener.onTextInputCompleted(text);
                }
            }
        });
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.onTextInputListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gap is four stroke widths. Each box is the smaller of an equal share of the width
        // and the height less one stroke. With a 6px stroke, a 1080x200 view gives a gap of 24, a
        // share of (1080-120)/6 = 160 and min(160, 194) = 160, so top is 20.
        float gap = boxPaint.getStrokeWidth() * 4;
        float box = Math.min((getWidth() - gap * (BOX_COUNT - 1)) / BOX_COUNT, getHeight() - boxPaint.getStrokeWidth());
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setColor(getCurrentTextColor());
        CharSequence text = getText() == null ? "" : getText();
        float top = (getHeight() - box) / 2;
        // This centres glyphs vertically: ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline down from the middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < BOX_COUNT; i++) {
            // Boxes start at x 0, so any width left over when the height limits the box size ends
            // up on the right.
            float left = i * (box + gap);
            canvas.drawRect(left, top, left + box, top + box, boxPaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, left + box / 2, baseline, textPaint);
            }
        }
    }
}
