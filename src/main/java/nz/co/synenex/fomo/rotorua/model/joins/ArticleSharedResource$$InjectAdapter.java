/*
 * Dagger binding that builds ArticleSharedResource through its package-private no-argument
 * constructor. It fills the injectable members by delegating to the members binding of
 * DynamicContentSharedResource. attach must run before get or injectMembers, because attach
 * resolves that binding. getDependencies reports the binding so the linker links it too.
 */
package nz.co.synenex.fomo.rotorua.model.joins;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ArticleSharedResource$$InjectAdapter extends Binding<ArticleSharedResource> implements MembersInjector<ArticleSharedResource>, Provider<ArticleSharedResource> {
  private Binding<DynamicContentSharedResource> supertype;

  public ArticleSharedResource$$InjectAdapter() {
    super("nz.co.synenex.fomo.rotorua.model.joins.ArticleSharedResource", "members/nz.co.synenex.fomo.rotorua.model.joins.ArticleSharedResource", false, ArticleSharedResource.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key has the "members/" prefix, so only the superclass's field injection is reused, not
    // its construction.
    supertype = (Binding<DynamicContentSharedResource>) linker.requestBinding("members/nz.co.synenex.fomo.rotorua.model.joins.DynamicContentSharedResource", ArticleSharedResource.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public ArticleSharedResource get() {
    ArticleSharedResource result = new ArticleSharedResource();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ArticleSharedResource object) {
    supertype.injectMembers(object);
  }
}
