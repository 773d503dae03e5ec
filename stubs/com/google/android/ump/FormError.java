// Stand-in for the consent SDK's form error (stubs/): the stand-in's forms never fail, so none is made.
package com.google.android.ump;

public abstract class FormError {
    public abstract String getMessage();
}
