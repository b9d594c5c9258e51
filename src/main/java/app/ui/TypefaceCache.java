/*
 * Caches typefaces by name in one shared table, locked for each lookup. Names beginning with SYS
 * are system families, names starting with / are font files, and all others are assets.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public abstract class TypefaceCache {

  public static final Hashtable typefaces;

  public static final Typeface loadTypeface(Context context, String fontName) {
    synchronized (typefaces) {
      if (!typefaces.containsKey(fontName)) {
        // The fourth character picks bold for 'B' and bold italic otherwise; the family name
        // starts at index 5.
        if (fontName.startsWith("SYS")) {
          Typeface typeface = Typeface.create(
              fontName.substring(5),
              fontName.charAt(3) == 'B' ? Typeface.BOLD : Typeface.BOLD_ITALIC
              );
          typefaces.put(fontName, typeface);
        } else {
          if (!fontName.startsWith("/")) {
            try {
              Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
              typefaces.put(fontName, typeface);
            } catch (Exception ignore) {
              // A failed load returns null and is not cached, so the next call tries again.
              return null;
            }
          } else {
            try {
              Typeface typeface = Typeface.createFromFile(fontName);
              typefaces.put(fontName, typeface);
            } catch (Exception ignore) {
              return null;
            }
          }
        }
      }
      final Typeface typeface = (Typeface) typefaces.get(fontName);
      return typeface;
    }
  }

  static {
    typefaces = new Hashtable();
  }
}
