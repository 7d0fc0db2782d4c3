// Stand-in for the MaskedEditText library, which no registry here serves: a plain EditText with
// only what the app uses (it is inflated from a layout and read with getText()); it applies no mask.
package com.github.pinball83.maskededittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaskedEditText extends EditText {
    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
