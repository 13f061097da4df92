package nz.co.synenex.fomo.rotorua.chrome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.common.base.Strings;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.chrome.prefs.ChromeStyleable;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;

/**
 * Reads the chrome styles from the settings and applies them to the views and preferences that
 * register for them.
 */
@Singleton
public class ChromeCustomization {

    @Inject
    SettingsService _settingsService;

    @Inject
    Context _context;

    @Inject
    public ChromeCustomization() {
    }

    /**
     * @return the style of the given chrome part, or null when the settings give it none.
     */
    @SuppressWarnings("unchecked")
    public <T extends ChromeStyleDescriptor> T getStyleDescriptorFor(ChromeViewType type) {
        ChromeStyleDescriptor csd = new ChromeStyleDescriptor();
        csd.backgroundColor = readColor(type, "backgroundColor");
        csd.primaryColor = readColor(type, "primaryColor");
        String opacity = _settingsService.getString(type.name() + ".backgroundOpacity");
        csd.backgroundOpacity = Strings.isNullOrEmpty(opacity) ? null : Float.valueOf(opacity);
        boolean empty = csd.backgroundColor == null && csd.primaryColor == null && csd.backgroundOpacity == null;
        return empty ? null : (T) csd;
    }

    /**
     * Applies the style of the type to each target: chrome preferences and views.
     */
    public void registerViews(ChromeViewType type, Object... targets) {
        ChromeStyleDescriptor csd = getStyleDescriptorFor(type);
        for (Object target : targets) {
            if (target instanceof ChromeStyleable) {
                ((ChromeStyleable) target).setStyle(csd);
            } else if (target instanceof View) {
                applyStyle((View) target, csd);
            }
        }
    }

    /**
     * Applies the background of the type's style to a view that is not a chrome view.
     */
    public void registerGenericView(ChromeViewType type, View view) {
        ChromeStyleDescriptor csd = getStyleDescriptorFor(type);
        if (view != null && csd != null && csd.backgroundColor != null) {
            view.setBackgroundColor(csd.backgroundColor);
        }
    }

    /**
     * @return the drawable tinted with the style's primary colour (its background colour when
     *         useBackgroundColor is set), or null when the style has no such colour.
     */
    public Drawable getCustomDrawable(ChromeViewType type, int drawableResId, boolean useBackgroundColor) {
        ChromeStyleDescriptor csd = getStyleDescriptorFor(type);
        Integer color = csd == null ? null : (useBackgroundColor ? csd.backgroundColor : csd.primaryColor);
        if (color == null) {
            return null;
        }
        Drawable drawable = _context.getResources().getDrawable(drawableResId, null).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Colours a view with a style: the background colour on the view, the primary colour on its
     * text and on the text of its title and summary.
     */
    public static void applyStyle(View view, ChromeStyleDescriptor csd) {
        if (view == null || csd == null) {
            return;
        }
        if (csd.backgroundColor != null) {
            view.setBackgroundColor(csd.backgroundColor);
        }
        if (csd.primaryColor != null) {
            for (View v : new View[] { view, view.findViewById(android.R.id.title), view.findViewById(android.R.id.summary) }) {
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor(csd.primaryColor);
                }
            }
        }
    }

    private Integer readColor(ChromeViewType type, String field) {
        String value = _settingsService.getString(type.name() + "." + field);
        return Strings.isNullOrEmpty(value) ? null : Color.parseColor(value);
    }
}
