package nz.co.synenex.fomo.rotorua.analytics;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The article view controllers receive it from ViewControllerFactory; the first commit sends no
 * article event through it yet.
 */
@Singleton
public class ArticleEvents {

	@Inject
	public ArticleEvents() {}
}
