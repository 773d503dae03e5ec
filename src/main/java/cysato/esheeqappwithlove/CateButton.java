/*
 * Compound view that inflates a layout holding one Button into this RelativeLayout and exposes it
 * as a category button that can be toggled. The label comes from the buttonText XML attribute when
 * the view is built from XML, otherwise from a fixed default. setSelectedState swaps the
 * background and text color and records the flag that isSelectedState returns.
 */
package cysato.esheeqappwithlove;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class CateButton extends RelativeLayout {

    private Button button;

    public CateButton(Context context) {
        super(context);
        init(context, null);
    }

    public CateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflating with attachToRoot true puts the layout's views inside this view, so findViewById
     * finds the inner button. Attributes come from the HomeButton styleable set, and the
     * TypedArray is recycled after use.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cate_button, this, true);
        button = findViewById(R.id.custom_button_c);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeButton);
            String buttonText = a.getString(R.styleable.HomeButton_buttonText);
            button.setText(buttonText);
            a.recycle();
        } else {
            button.setText("Default Text");
        }

        // Every new button starts unselected.
        setSelectedState(false);
    }

    /**
     * Clicks are forwarded to the inner Button, which is the view that receives taps; this layout
     * keeps no listener of its own.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    private boolean isSelected = false;

    /**
     * true gives the selected background with white text, and false gives the unselected
     * background with black text.
     */
    public void setSelectedState(boolean isSelected) {
        this.isSelected = isSelected;
        if (isSelected) {
            button.setBackgroundResource(R.drawable.selected_button_background);
            button.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        } else {
            button.setBackgroundResource(R.drawable.unselected_button_background);
            button.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
        }
    }

    public boolean isSelectedState() {
        return isSelected;
    }
}
