/*
 * Two billing responses, each with its outcome; purchases arrives as a raw List.
 */
package unnamed;

import java.util.List;

/** Answers of the billing service. */
public interface PermissionResultCallback {
  void onPurchasesResponse(BillingOutcome outcome, List purchases);

  void onProductDetailsResponse(BillingOutcome outcome, ProductCatalog catalog);
}
