/*
 * Maps a model entity to the versioned JSON MIME type string for its kind, using instanceof checks
 * on the runtime class in a fixed order. Collections are split further, so a search collection
 * gets the search type and any other collection gets the view type. An entity that matches no
 * branch, including null, is logged as an error and yields null, so callers must handle a null
 * result. The class holds no instance state, so the one shared singleton gives every caller the
 * same answers.
 */
package nz.co.synenex.fomo.rotorua.operation;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.Banner;
import nz.co.synenex.fomo.rotorua.model.CardTemplate;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.DynamicBanner;
import nz.co.synenex.fomo.rotorua.model.Entity;
import nz.co.synenex.fomo.rotorua.model.Layout;
import nz.co.synenex.fomo.rotorua.model.Publication;

@Singleton
public class VersionedEntityMimeTypes {

    /**
     * VIEW_ELEMENTS, PRODUCT_IDS and SEARCH_ELEMENTS are never returned by getMimeType; each of
     * the other constants is returned by exactly one branch there.
     */
    public static String PUBLICATION = "application/vnd.adobe.publication+json; version=1";
    public static String VIEW = "application/vnd.adobe.view+json; version=2";
    public static String VIEW_ELEMENTS = "application/vnd.adobe.viewelements+json; version=2";
    public static String LAYOUT = "application/vnd.adobe.layout+json; version=1";
    public static String ARTICLE = "application/vnd.adobe.article+json; version=2";
    public static String PRODUCT_IDS = "application/vnd.adobe.productids+json; version=1";
    public static String BANNER = "application/vnd.adobe.banner+json; version=1";
    public static String DYNAMIC_BANNER = "application/vnd.adobe.dynamicbanner+json; version=1";
    public static String CARD_TEMPLATE = "application/vnd.adobe.cardtemplate+json; version=1";
    public static String SEARCH = "application/vnd.adobe.search+json; version=2";
    public static String SEARCH_ELEMENTS = "application/vnd.adobe.searchelements+json; version=2";

    @Inject
    public VersionedEntityMimeTypes() {
    }

    public String getMimeType(Entity entity) {
        String mimeType = null;


        // The first matching branch wins, so if a class were an instance of two listed types, the
        // earlier check would decide its MIME type.
        if (entity instanceof Publication) {
            mimeType = VersionedEntityMimeTypes.PUBLICATION;
        }
        else if (entity instanceof Collection) {
            // For example, a search collection gets "application/vnd.adobe.search+json; version=2"
            // rather than the view type.
            if (((Collection) entity).isSearch()) {
                mimeType = VersionedEntityMimeTypes.SEARCH;
            } else {
                mimeType = VersionedEntityMimeTypes.VIEW;
            }
        }
        else if (entity instanceof Layout) {
            mimeType = VersionedEntityMimeTypes.LAYOUT;
        }
        else if (entity instanceof Article) {
            mimeType = VersionedEntityMimeTypes.ARTICLE;
        }
        else if (entity instanceof Banner) {
            mimeType = VersionedEntityMimeTypes.BANNER;
        }
         else if (entity instanceof DynamicBanner) {
        mimeType = VersionedEntityMimeTypes.DYNAMIC_BANNER;
        }
        else if (entity instanceof CardTemplate) {
            mimeType = VersionedEntityMimeTypes.CARD_TEMPLATE;
        }

        else {
            // A null entity also lands here, since instanceof is false for null; the ternary
            // avoids calling getClass on it, and mimeType stays null.
            DpsLog.e(DpsLogCategory.MODEL, "Entity mimetype not found: %s", entity == null ? null : entity.getClass().getSimpleName());
        }

        return mimeType;
    }
}
