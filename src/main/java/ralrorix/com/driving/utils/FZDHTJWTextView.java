/*
 * A TextView whose constructors all replace the default typeface with one loaded from the
 * "fangzheng.TTF" asset, so XML-inflated and code-built instances look the same.
 */
package ralrorix.com.driving.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class FZDHTJWTextView extends AppCompatTextView {
    public FZDHTJWTextView(Context context) {
        super(context);
        setTypeface(context);
    }

    public FZDHTJWTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public FZDHTJWTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context);
    }

    /**
     * This overloads TextView's setTypeface(Typeface) and forwards to it, so setting a Typeface
     * object directly still works; each call loads the asset again through
     * Typeface.createFromAsset, which throws if the file is absent.
     */
    public void setTypeface(Context context){
        Typeface  font  =  Typeface.createFromAsset(context.getAssets(),"fangzheng.TTF");
        super.setTypeface(font);
    }
}
