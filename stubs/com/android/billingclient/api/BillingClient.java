// Stand-in for the Play Billing service. It answers unpaid: it holds no purchase and no product unless a test's own
// call adds one, and a product it does not hold comes back unavailable.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BillingOutcome;
import unnamed.PermissionResultCallback;
import unnamed.ProductCatalog;
import unnamed.ProductInfo;
import unnamed.UnavailableProduct;

/**
 * Static and answering at once on the caller's thread, unlike Play Billing's BillingClient, an
 * instance that must connect through startConnection before it answers queries.
 */
public final class BillingClient {
  private static final List<Purchase> purchases = new ArrayList<>();
  private static final Map<String, ProductInfo> products = new LinkedHashMap<>();

  public static void addPurchase(Purchase purchase) {
    purchases.add(purchase);
  }

  public static void addProduct(ProductInfo product) {
    products.put(product.productId, product);
  }

  public static void queryPurchases(PermissionResultCallback listener) {
    listener.onPurchasesResponse(new BillingOutcome(0, ""), new ArrayList<>(purchases));
  }

  public static void queryProductDetails(List<String> productIds, PermissionResultCallback listener) {
    ArrayList<ProductInfo> found = new ArrayList<>();
    ArrayList<UnavailableProduct> unavailable = new ArrayList<>();
    for (String id : productIds) {
      if (products.containsKey(id)) {
        found.add(products.get(id));
      } else {
        unavailable.add(new UnavailableProduct(id, "PRODUCT_NOT_FOUND"));
      }
    }
    listener.onProductDetailsResponse(new BillingOutcome(0, ""), new ProductCatalog(found, unavailable));
  }
}
