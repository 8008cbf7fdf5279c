// Stand-in for Play Billing's purchase: the purchase JSON and what is read from it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
  /** The purchase JSON. */
  public final JSONObject c;

  /**
   * Takes only the JSON, unlike Play Billing's Purchase, whose constructor also takes the
   * signature.
   */
  public Purchase(String json) throws JSONException {
    this.c = new JSONObject(json);
  }

  /** The purchase state. */
  public int getPurchaseState() {
    return c.optInt("purchaseState");
  }

  /** The purchase token. */
  public String getPurchaseToken() {
    return c.optString("purchaseToken");
  }

  /** The product ids that the purchase covers. */
  public List<String> getProducts() {
    List<String> ids = new ArrayList<>();
    JSONArray array = c.optJSONArray("productIds");
    for (int i = 0; array != null && i < array.length(); i++) {
      ids.add(array.optString(i));
    }
    return ids;
  }
}
