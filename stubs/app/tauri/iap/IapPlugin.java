// Stand-in for the in-app purchase plugin: its commands hand a CallbackAdapter to the billing stand-in, which
// answers through it.
package app.tauri.iap;

import android.app.Activity;

import app.tauri.annotation.Command;
import app.tauri.annotation.InvokeArg;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.Plugin;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackAdapter;

@TauriPlugin
public final class IapPlugin extends Plugin {
  /** The log tag. */
  public final String l = "IapPlugin";

  public IapPlugin(Activity activity) {
    super(activity);
  }

  @Command
  public void getProductStatus(Invoke invoke) {
    GetProductStatusArgs args = (GetProductStatusArgs) invoke.parseArgs(GetProductStatusArgs.class);
    BillingClient.queryPurchases(new CallbackAdapter(1, invoke, args));
  }

  @Command
  public void getProducts(Invoke invoke) {
    GetProductsArgs args = (GetProductsArgs) invoke.parseArgs(GetProductsArgs.class);
    BillingClient.queryProductDetails(args.productIds, new CallbackAdapter(2, this, invoke));
  }

  @InvokeArg
  public static final class GetProductsArgs {
    public List<String> productIds = new ArrayList<>();
  }
}
