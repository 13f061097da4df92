/*
 * Names each kind of content entity with three strings: a lowercase code, a class-style display
 * name and an id name. It also maps both codes and entity instances to constants. parse(String)
 * reads the codes given to the constructor, and toString gives names such as "Collection".
 * toEdsIdString folds views and filtered collections into one "view" id. parse(Entity) picks the
 * constant by runtime class and tests subtypes before their supertypes.
 */
package nz.co.synenex.fomo.rotorua.model.enums;

import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.Banner;
import nz.co.synenex.fomo.rotorua.model.CardTemplate;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.DynamicBanner;
import nz.co.synenex.fomo.rotorua.model.Entity;
import nz.co.synenex.fomo.rotorua.model.FilteredCollection;
import nz.co.synenex.fomo.rotorua.model.Layout;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.SharedResource;

public enum EntityType {
    VIEW("view"),
    CARD_TEMPLATE("cardTemplate"),
    LAYOUT("layout"),
    ARTICLE("article"),
    BANNER("banner"),
    DYNAMIC_BANNER("dynamicBanner"),
    PUBLICATION("publication"),
    SHARED_RESOURCE("sharedResource"),
    FILTERED_COLLECTION("filteredCollection");

    /**
     * This is the lowercase code that parse(String) matches. toString does not use it, so
     * CARD_TEMPLATE has the code "cardTemplate" but prints as "CardTemplate".
     */
    private String _value;

    private EntityType(String value)
    {
        _value = value;
    }

    public String toString()
    {
        String s;
        // VIEW prints as "Collection", the same class name that parse(Entity) maps to VIEW.
        switch (this) {
            case VIEW:              s = "Collection";           break;
            case CARD_TEMPLATE:     s = "CardTemplate";         break;
            case LAYOUT:            s = "Layout";               break;
            case ARTICLE:           s = "Article";              break;
            case BANNER:            s = "Banner";               break;
            case DYNAMIC_BANNER:    s = "DynamicBanner";        break;
            case PUBLICATION:       s = "Publication";          break;
            case SHARED_RESOURCE:       s = "SharedResource";   break;
            case FILTERED_COLLECTION:   s = "FilteredCollection"; break;
            default:
                s = null;
                break;
        }

        return s;
    }

    public String toEdsIdString()
    {
        String s;
        switch (this) {
            case VIEW:
            // Both kinds share the id "view". Every other constant uses its toString name, so
            // ARTICLE gives "Article".
            case FILTERED_COLLECTION: s = "view"; break;
            default: s = this.toString();
        }

        return s;
    }

    public static EntityType parse(String value) {
        for(EntityType type : EntityType.values()) {
            // Matching is case-sensitive, and a null value simply matches nothing. "article"
            // returns ARTICLE, but "Article" matches neither a code nor the alias and returns
            // null.
            if(type._value.equals(value)) {
                return type;
            }
        }

        // Special cases!

        // "collection" is accepted as an alias for a view
        if("collection".equals(value)) {
            return VIEW;
        }

        return null;
    }

    /**
     * A null entity fails every instanceof test and yields null.
     */
    public static EntityType parse(Entity entity)
    {
        if (entity instanceof Article) {
            return ARTICLE;
        } else if (entity instanceof FilteredCollection) {
            // FilteredCollection has to be before Collection as it is a subtype
            return FILTERED_COLLECTION;
        } else if (entity instanceof Collection) {
            return VIEW;
        } else if (entity instanceof CardTemplate) {
            return CARD_TEMPLATE;
        } else if (entity instanceof Layout) {
            return LAYOUT;
        } else if (entity instanceof Banner) {
            return BANNER;
        } else if (entity instanceof DynamicBanner) {
            return DYNAMIC_BANNER;
        } else if (entity instanceof Publication) {
            return PUBLICATION;
        } else if (entity instanceof SharedResource) {
            return SHARED_RESOURCE;
        } else {
            return null;
        }
    }
}
