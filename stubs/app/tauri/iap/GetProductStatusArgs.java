// Stand-in for the purchase plugin's arguments of its product status command.
package app.tauri.iap;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class GetProductStatusArgs {
  public String productId = "";

  public String getProductId() {
    return productId;
  }
}
