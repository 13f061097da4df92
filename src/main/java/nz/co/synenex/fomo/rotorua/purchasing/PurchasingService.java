package nz.co.synenex.fomo.rotorua.purchasing;

/**
 * Stand-in for the app store's billing service, which can't be had here: nothing is ever
 * purchased, so every product answers unpaid.
 */
public class PurchasingService {
	public boolean isPurchased(String productId) {
		return false;
	}
}
