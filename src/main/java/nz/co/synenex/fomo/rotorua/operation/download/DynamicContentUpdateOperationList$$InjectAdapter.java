/*
 * Dagger binding that fills the injected field of DynamicContentUpdateOperationList: attach
 * resolves the ArticleViewUtils binding and the OperationList members binding, getDependencies
 * reports both, and injectMembers sets the field and then runs the parent's members injection.
 * attach must run before injectMembers, because both bindings stay null until then.
 */
package nz.co.synenex.fomo.rotorua.operation.download;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.synenex.fomo.rotorua.collectionview.controller.ArticleViewUtils;
import nz.co.synenex.fomo.rotorua.operation.OperationList;

public final class DynamicContentUpdateOperationList$$InjectAdapter extends Binding<DynamicContentUpdateOperationList>
		implements
			MembersInjector<DynamicContentUpdateOperationList> {
	private Binding<ArticleViewUtils> _articleViewUtils;
	private Binding<OperationList> supertype;

	public DynamicContentUpdateOperationList$$InjectAdapter() {
		// The null provide key means this binding only injects an existing instance and cannot
		// create one.
		super(null,
				"members/nz.co.synenex.fomo.rotorua.operation.download.DynamicContentUpdateOperationList",
				false, DynamicContentUpdateOperationList.class);
	}

	@Override
	public void attach(Linker linker) {
		_articleViewUtils = (Binding<ArticleViewUtils>) linker
				.requestBinding(
						"nz.co.synenex.fomo.rotorua.collectionview.controller.ArticleViewUtils",
						DynamicContentUpdateOperationList.class, getClass()
								.getClassLoader());
		// The members key targets the parent class's injected fields rather than an OperationList
		// instance.
		supertype = (Binding<OperationList>) linker
				.requestBinding(
						"members/nz.co.synenex.fomo.rotorua.operation.OperationList",
						DynamicContentUpdateOperationList.class, getClass()
								.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(_articleViewUtils);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(
			DynamicContentUpdateOperationList object) {
		object._articleViewUtils = _articleViewUtils.get();
		supertype.injectMembers(object);
	}

}
