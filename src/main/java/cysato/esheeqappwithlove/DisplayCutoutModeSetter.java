package cysato.esheeqappwithlove;

import android.view.WindowManager;

final class DisplayCutoutModeSetter {

    private DisplayCutoutModeSetter() {
      // Private constructor to ensure this class is not instantiated
    }

    /**
     * The field exists from API 28; call only on such devices.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams attrs, final int mode) {
      attrs.layoutInDisplayCutoutMode = mode;
    }
  }
