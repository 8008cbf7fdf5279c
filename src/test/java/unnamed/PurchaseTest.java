/*
 * Runs the iap plugin's getProductStatus and getProducts commands against a launched MainActivity
 * and the static BillingClient catalogue, and also calls CallbackAdapter's billing branches
 * directly. run() reads the first answer right after runCommand without draining the looper, so
 * these commands must answer synchronously. The shared invoke field records rejections with a
 * prefix, for the tests that call the adapters themselves.
 */
package unnamed;

import static org.junit.Assert.*;

import app.tauri.iap.GetProductStatusArgs;
import app.tauri.iap.IapPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import site.valdevio.app.AppStartTest;
import site.valdevio.app.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
  private final List<String> answers = new ArrayList<>();
  private final Invoke invoke = new Invoke("{}", (data, error) -> answers.add(error == null ? data.toString() : "rejected: " + error));
  private ActivityController<MainActivity> controller;

  @Before
  public void launch() {
    controller = AppStartTest.launch();
    PluginManager.a.load("iap", new IapPlugin(controller.get()));
  }

  @After
  public void destroy() {
    controller.destroy();
  }

  private JSONObject run(String command, String args) throws Exception {
    answers.clear();
    PluginManager.a.runCommand("iap", command, new Invoke(args, (data, error) -> answers.add(data.toString())));
    return new JSONObject(answers.get(0));
  }

  @Test
  public void productStatusIsUnpaidUntilAPurchaseIsAdded() throws Exception {
    // The answer is compared as text, so the key order, productId then isOwned, is checked too.
    assertEquals("{\"productId\":\"premium\",\"isOwned\":false}", run("getProductStatus", "{\"productId\":\"premium\"}").toString());
    BillingClient.addPurchase(new Purchase("{\"productIds\":[\"premium\"],\"purchaseState\":1,\"purchaseTime\":5,"
        + "\"autoRenewing\":true,\"purchaseToken\":\"token-1\"}"));
    JSONObject owned = run("getProductStatus", "{\"productId\":\"premium\"}");
    assertTrue(owned.getBoolean("isOwned"));
    // A raw purchaseState of 1 is reported as 0; the table in the last test gives the full
    // mapping.
    assertEquals(0, owned.getInt("purchaseState"));
    assertEquals(5, owned.getLong("purchaseTime"));
    assertTrue(owned.getBoolean("isAutoRenewing"));
    assertTrue(owned.getBoolean("isAcknowledged"));
    assertEquals("token-1", owned.getString("purchaseToken"));
  }

  @Test
  public void catalogueCarriesPricesAndOffersAndLogsUnavailableProducts() throws Exception {
    // Prices are given in micros: 1_000_000 goes with $1.00.
    BillingClient.addProduct(new ProductInfo("coins", "inapp", "Coins", "100 coins", null, new OneTimePrice("$1.00", "USD", 1_000_000L)));
    // Two phases, a P1W phase at 0 micros and a P1M phase at 5_000_000 micros; the second is read
    // back at index 1 below.
    ArrayList<PricingPhase> phases = new ArrayList<>(List.of(new PricingPhase("Free", "USD", 0, "P1W", 1, 2),
        new PricingPhase("$5.00", "USD", 5_000_000L, "P1M", 0, 1)));
    BillingClient.addProduct(new ProductInfo("monthly", "subs", "Monthly", "Every month",
        new ArrayList<>(List.of(new SubscriptionOffer(new PricingPhases(phases), "offer-token", "base", null))), null));
    // gone is unknown to BillingClient, so only two products come back, in request order, and the
    // miss is logged under the IapPlugin tag.
    JSONArray products = run("getProducts", "{\"productIds\":[\"coins\",\"monthly\",\"gone\"]}").getJSONArray("products");
    assertEquals(2, products.length());
    JSONObject coins = products.getJSONObject(0);
    assertEquals("$1.00", coins.getString("formattedPrice"));
    assertEquals(1_000_000L, coins.getLong("priceAmountMicros"));
    JSONObject offer = products.getJSONObject(1).getJSONArray("subscriptionOfferDetails").getJSONObject(0);
    assertEquals("offer-token", offer.getString("offerToken"));
    // A null offer id leaves the key out instead of writing null.
    assertFalse(offer.has("offerId"));
    assertEquals("P1M", offer.getJSONArray("pricingPhases").getJSONObject(1).getString("billingPeriod"));
    assertTrue(ShadowLog.getLogsForTag("IapPlugin").stream()
        .anyMatch(log -> log.msg.equals("Catalog unavailable: product=gone status=PRODUCT_NOT_FOUND")));
  }

  @Test
  public void purchaseStatesMapAndErrorCodesReject() throws Exception {
    GetProductStatusArgs args = new GetProductStatusArgs();
    args.productId = "gold";
    // Each pair is a raw purchaseState and the state reported for it: 1 gives 0, 2 gives 2 and 0
    // gives 1.
    int[][] states = {{1, 0}, {2, 2}, {0, 1}};
    for (int[] state : states) {
      answers.clear();
      // The first purchase carries the raw state and no token. The answer's token is empty rather
      // than later, so only the first matching purchase is reported.
      List<Purchase> purchases = List.of(new Purchase("{\"productIds\":[\"gold\"],\"purchaseState\":" + state[0] + "}"),
          new Purchase("{\"productIds\":[\"gold\"],\"purchaseState\":1,\"purchaseToken\":\"later\"}"));
      new CallbackAdapter(1, invoke, args).onPurchasesResponse(new BillingOutcome(0, ""), purchases);
      JSONObject answer = new JSONObject(answers.get(0));
      assertEquals(state[1], answer.getInt("purchaseState"));
      assertEquals("", answer.getString("purchaseToken"));
    }
    answers.clear();
    // A non-zero code rejects, with the outcome's message after a prefix that names the command.
    new CallbackAdapter(1, invoke, args).onPurchasesResponse(new BillingOutcome(3, "billing unavailable"), List.of());
    // Built on a plugin with no activity; this error path still answers through invoke.
    new CallbackAdapter(2, new IapPlugin(null), invoke).onProductDetailsResponse(new BillingOutcome(6, "error"),
        new ProductCatalog(List.of(), List.of()));
    assertEquals(List.of("rejected: Failed to get product status: billing unavailable", "rejected: Failed to fetch products: error"), answers);
  }
}
