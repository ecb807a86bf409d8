/*
 * Shows a fixed label beside a value that can change, by inflating view_custom_text into this
 * layout.
 */
package scrb.raj.in.citizenservices.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.datainfosys.rajasthanpolice.publicapp.R;

/**
 * One labelled value: the label from the layout's app:leftText, the value from setRightText.
 */
public class CustomTextView extends LinearLayout {

    private final TextView rightText;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated children to this LinearLayout directly, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_custom_text, this, true);
        rightText = findViewById(R.id.rightText);
        // app:leftText is read only here; when it is missing, getString gives null and the label
        // stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        ((TextView) findViewById(R.id.leftText)).setText(a.getString(R.styleable.CustomTextView_leftText));
        // recycle hands the TypedArray back for reuse, so it must come after the last read.
        a.recycle();
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
