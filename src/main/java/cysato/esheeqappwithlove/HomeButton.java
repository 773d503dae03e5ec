/*
 * Compound view that wraps a Button and a ProgressBar inflated from the home_button layout.
 * setTimer puts it into a loading state (button disabled and faded, spinner shown) for the given
 * number of seconds, and a CountDownTimer's onFinish restores it. cancelTimer stops the timer
 * early and restores the button at once. Click listeners go to the inner button, so taps are
 * ignored while it is disabled.
 */
package cysato.esheeqappwithlove;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class HomeButton extends RelativeLayout {
    private Button button;
    private ProgressBar progressBar;

    private CountDownTimer countDownTimer;

    public HomeButton(Context context) {
        super(context);
        init(context, null);
    }

    public HomeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflate the custom layout
        LayoutInflater.from(context).inflate(R.layout.home_button, this, true);

        // Initialize the button and progress bar
        button = findViewById(R.id.custom_button);
        progressBar = findViewById(R.id.progress_bar_button);

        // Retrieve and set custom attributes if provided
        if (attrs != null) {
            // Reads the buttonText attribute from XML; the styled array is recycled right after.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeButton);
            String text = a.getString(R.styleable.HomeButton_buttonText);
            button.setText(text);
            a.recycle();
        } else {
            // Label used when the view is created in code without attributes.
            button.setText("Default Text");
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Routed to the inner button rather than the layout itself, so the disabled state during
        // loading blocks the listener.
        button.setOnClickListener(listener);
    }

    private void showLoading() {
        button.setEnabled(false);
        button.setAlpha(0.4F);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        button.setEnabled(true);
        button.setAlpha(1F);
        progressBar.setVisibility(View.GONE);
    }

    public void setTimer(int seconds){
        if(countDownTimer != null){
            // Cancelling first keeps an older timer's onFinish from re-enabling the button before
            // the new period ends.
            countDownTimer.cancel();
        }
        showLoading();
        // Multiplying by 1000L does the math in long milliseconds, so 5 seconds gives 5000 ms. The
        // one-second ticks do nothing; only onFinish matters.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        };
        countDownTimer.start();
    }

    public void setButtonText(String text){
        button.setText(text);
    }

    public void cancelTimer(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        hideLoading();
    }
}
