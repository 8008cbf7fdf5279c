/*
 * Serves as one shared implementation of many single-method callbacks. Each callback casts the
 * stored owner and extra objects to the types it expects, so an instance only works for the
 * callback that its two objects fit. c, execute, e and onFailure switch on kind to choose among
 * variants that share a signature, and the other callbacks ignore kind. The callbacks fill Sentry
 * baggage values, read stored events with lower-priority backfill and a metadata merge, delete
 * events or record drops, turn billing responses into resolve or reject calls on a Tauri Invoke,
 * and map sign-in failures to credential exceptions posted to an executor.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.util.Log;

import app.tauri.iap.GetProductStatusArgs;
import app.tauri.iap.IapPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.PluginManager;

import com.android.billingclient.api.Purchase;

import io.sentry.android.core.ActivityLifecycleIntegration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallbackAdapter implements EventProcessorCallback, PluginLifecycleCallback, PermissionResultCallback, PluginManager.RequestPermissionsCallback, CredentialCallback, SignInCallback, io.sentry.k4, io.sentry.n4, io.sentry.android.core.e2, io.sentry.i4 {
    /**
     * First object each callback acts on. Every method casts it without a check, so a mismatched
     * type throws ClassCastException when that callback runs.
     */
    public final Object owner;
    /**
     * Second object, cast the same way as owner. What it holds depends on the callback: the query,
     * id list, purchase arguments, map of counts, span or cancellation signal.
     */
    public final Object extra;
    /**
     * Branch selector read only by c, execute, e and onFailure. Any value that no case matches
     * takes that switch's default branch.
     */
    public final int kind;

    public CallbackAdapter(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Returns at once unless flag f on the event's j object is set, and clears that flag at the
     * end, so the work runs once per object. Values for the trace, public key, release,
     * environment and org keys come from the hub and the options and are passed to baggage.d in
     * that order.
     */
    @Override
    public void a(io.sentry.d4 event) {
        io.sentry.j1 hub = (io.sentry.j1) owner;
        io.sentry.SentryOptions options = (io.sentry.SentryOptions) extra;

        final io.sentry.c baggage = (io.sentry.c) event.j;
        if (!baggage.f) {
            return;
        }
        final io.sentry.d4 activeTxn = hub.E();
        final io.sentry.protocol.w replayId = hub.h();

        baggage.d("sentry-trace_id", ((io.sentry.protocol.w) activeTxn.g).a());
        baggage.d("sentry-public_key", options.retrieveParsedDsn().b_2);
        baggage.d("sentry-release", options.getRelease());
        baggage.d("sentry-environment", options.getEnvironment());
        // The replay key is passed only when the hub's value differs from the constant w.g.
        if (!io.sentry.protocol.w.g.equals(replayId)) {
            baggage.d("sentry-replay_id", replayId.a());
        }

        baggage.d("sentry-org_id", options.getEffectiveOrgId());

        // The transaction and sampled keys are passed with null values. Field c is set to null
        // only while f is still set.
        baggage.d("sentry-transaction", null);
        if (baggage.f) {
            baggage.c = null;
        }

        baggage.d("sentry-sampled", null);
        baggage.f = false;
    }


    /**
     * Collects up to limits.maxEvents stored events. It first takes those matching the requested
     * query. While room remains, it then takes events of each other priority, in enum declaration
     * order, with the same type and label. A second query loads metadata rows for all collected
     * ids, and each event that has any rows is replaced by a copy whose record carries those
     * name/value pairs. List order is kept.
     */
    @Override
    public Object apply(Object db) {
        EventStore store = (EventStore) owner;
        EventQuery originalQuery = (EventQuery) extra;

        SQLiteDatabase database = (SQLiteDatabase) db;

        // Buffer events from lower priorities in order to return the maximum allowed number of event
        // records per tick, even if there are not enough high priority events
        QueryLimits limits = store.limits;
        List<StoredEvent> events = store.query(database, originalQuery, limits.maxEvents);

        for (EventPriority priority : EventPriority.values()) {
            // The original priority is already in the list, so it is skipped rather than fetched
            // twice.
            if (priority != originalQuery.priority) {
                // Room left for this priority. For example, maxEvents 10 with 4 events so far
                // gives a limit of 6; if those 6 are filled, the next priority sees 0 and the loop
                // stops.
                int limit = limits.maxEvents - events.size();
                if (limit <= 0) {
                    break;
                }

                var queryBuilder = EventQuery.builder();
                queryBuilder.setType(originalQuery.type);
                // A null priority ends the whole call with a null result rather than a partial
                // list.
                if (priority == null) {
                    io.sentry.e.o("Null priority");
                    return null;
                }

                queryBuilder.priority = priority;
                queryBuilder.label = originalQuery.label;
                var query = queryBuilder.build();

                events.addAll(store.query(database, query, limit));
            }
        }

        // Do a second pass for metadata
        Map<Long, Set<MetadataEntry>> metadata = new HashMap<>();

        // Builds the selection from the raw ids joined by commas; for example, ids 3 and 7 give
        // event_id IN (3,7). No bind arguments are used.
        StringBuilder idList = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            StoredEvent event = events.get(i);
            idList.append(event.id);

            if (i < events.size() - 1) {
                idList.append(',');
            }
        }
        idList.append(')');

        // fetch metadata
        Cursor cursor = database.query(
                "event_metadata",
                new String[]{"event_id", "name", "value"},
                idList.toString(),
                null,
                null,
                null,
                null
        );
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // Rows are grouped per event id, and the set is created on the first row seen for
                // that id.
                Set<MetadataEntry> entries = metadata.get(id);

                if (entries == null) {
                    entries = new HashSet<>();
                    metadata.put(id, entries);
                }

                entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }

        // A ListIterator lets each event be replaced in place with set, which keeps the original
        // order.
        ListIterator<StoredEvent> iterator = events.listIterator();
        while (iterator.hasNext()) {
            StoredEvent next = iterator.next();
            long eventId = next.id;

            // Events with no metadata rows stay exactly as the store returned them.
            if (!metadata.containsKey(eventId)) {
                continue;
            }

            var builder = next.record.toBuilder();

            Set<MetadataEntry> md = metadata.get(eventId);
            for (MetadataEntry entry : md) {
                builder.put(entry.name, entry.value);
            }

            // Rebuilt with the same id and query; only the record is replaced.
            next = new StoredEvent(
                    eventId,
                    next.query,
                    builder.build()
            );
            iterator.set(next);
        }

        return events;
    }

    /**
     * Skips the work when the chained check on the current feedback options returns true, or when
     * the weakly held activity is gone, finishing or destroyed. Otherwise it posts an ActivityTask
     * of kind 23, holding the integration and the activity, to that activity's UI thread. The
     * WeakReference means this callback does not keep the activity from being collected.
     */
    @Override
    public void b() {
        io.sentry.android.core.l2 integration = (io.sentry.android.core.l2) owner;
        WeakReference<Activity> reference = (WeakReference<Activity>) extra;

        if (io.sentry.w4.b().l().getFeedbackOptions().i.e()) {
            return;
        }

        Activity activity = reference.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        activity.runOnUiThread(new ActivityTask(23, integration, activity));
    }

    /**
     * Calls hub.o() only when the given span is the same object, by reference, as the one this
     * instance tracks. For kinds 8 and 9 that is owner itself; for any other kind it is owner's
     * e_2 field.
     */
    @Override
    public void c(io.sentry.v1 span) {
        switch (kind) {
            case 8: {
                io.sentry.f7 transaction = (io.sentry.f7) owner;
                io.sentry.j1 hub = (io.sentry.j1) extra;

                if (span == transaction) {
                    hub.o();
                }
                return;
            }
            case 9: {
                io.sentry.v1 baggageSpan = (io.sentry.v1) owner;
                io.sentry.j1 hub = (io.sentry.j1) extra;
                if (span == baggageSpan) {
                    hub.o();
                }
                return;
            }
            default: {
                io.sentry.android.core.internal.gestures.g that = (io.sentry.android.core.internal.gestures.g) owner;
                io.sentry.j1 hub = (io.sentry.j1) extra;
                if (span == that.e_2) {
                    hub.o();
                }
            }
        }
    }

    /**
     * Kind 6 deletes rows of the events table whose _id is in the id iterable, using the primary
     * store. Any other kind reports each type's count to dropEvent on the secondary store with
     * INVALID_PAYLOD. Both branches return null.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 6: {
                EventStoreHolder holder = (EventStoreHolder) owner;
                Iterable<Long> ids = (Iterable<Long>) extra;
                EventStore store = holder.primary;
                // getClass() only forces a NullPointerException here if the primary store is null.
                store.getClass();

                // An empty iterable skips the statement, so no DELETE with an empty id list is
                // compiled.
                if (ids.iterator().hasNext()) {
                    String idList = EventStore.buildIdList(ids);
                    String query = "DELETE FROM events WHERE _id in " + idList;
                    store.writableDatabase().compileStatement(query).execute();
                }
                return null;
            }
            default: {
                EventStoreHolder holder = (EventStoreHolder) owner;
                HashMap<String, Integer> result = (HashMap) extra;
                // Makes one dropEvent call per map entry with the count, the fixed reason and the
                // type key. An empty map makes no calls.
                for (Map.Entry<String, Integer> entry : result.entrySet()) {
                    EventStore store = holder.secondary;
                    int count = entry.getValue();
                    String type = entry.getKey();
                    store.dropEvent(count, DropReason.INVALID_PAYLOD, type);
                }
                return null;
            }
        }
    }

    /**
     * Hands hub.v a new task built from owner, the same hub and the span. Kind 10 uses
     * io.sentry.android.core.d; any other kind uses a GestureTask created with 9.
     */
    @Override
    public void e(io.sentry.j1 hub) {
        switch (kind) {
            case 10: {
                ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration) owner;
                io.sentry.v1 span = (io.sentry.v1) extra;
                hub.v(new io.sentry.android.core.d(integration, hub, span));
                return;
            }
            default: {
                io.sentry.android.core.internal.gestures.g that = (io.sentry.android.core.internal.gestures.g) owner;
                io.sentry.v1 span = (io.sentry.v1) extra;
                hub.v(new GestureTask(that, hub, span, 9));
            }
        }
    }

    /**
     * Reports ownership details for the first purchase matching the requested product id. With
     * response code 0 the object goes to invoke.resolve. Any other code sends the debug message to
     * invoke.reject.
     */
    @Override
    public void onPurchasesResponse(BillingOutcome outcome, List purchases) {
        Invoke invoke = (Invoke) owner;
        GetProductStatusArgs args = (GetProductStatusArgs) extra;

        // Both getClass() calls throw NullPointerException early if the outcome or the list is
        // null.
        outcome.getClass();
        purchases.getClass();

        if (outcome.responseCode == 0) {
            // Find the purchase matching the product ID
            Purchase matchingPurchase = null;
            // Linear scan: the first purchase whose product list contains the id wins, and later
            // matches are ignored.
            Iterator iterator = purchases.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                Purchase it = (Purchase) element;
                if (it.getProducts().contains(args.getProductId())) {
                    matchingPurchase = it;
                    break;
                }
            }

            // productId is always present; the ownership fields that follow depend on whether a
            // match was found.
            JSObject response = new JSObject();
            response.put("productId", args.getProductId());

            if (matchingPurchase != null) {
                // User owns the product
                JSONObject json = matchingPurchase.c;
                response.put("isOwned", true);

                // Map purchaseState: 1 -> 0, 2 -> 2, anything else -> 1
                int purchaseState = matchingPurchase.getPurchaseState();
                int purchaseStateValue = switch (purchaseState) {
                    case 1 -> 0;
                    case 2 -> 2;
                    default -> 1;
                };
                response.put("purchaseState", purchaseStateValue);
                response.put("purchaseTime", json.optLong("purchaseTime"));
                response.put("isAutoRenewing", json.optBoolean("autoRenewing"));
                // Missing keys fall back to defaults: purchaseTime is 0 and autoRenewing is false,
                // but acknowledged is true.
                response.put("isAcknowledged", json.optBoolean("acknowledged", true));

                String purchaseToken = matchingPurchase.getPurchaseToken();
                response.put("purchaseToken", purchaseToken);
            } else {
                // User does not own the product
                response.put("isOwned", false);
            }
            invoke.resolve(response);
        } else {
            invoke.reject("Failed to get product status: " + outcome.debugMessage);
        }
    }

    /**
     * Logs the catalog result and every unavailable product whatever the response code. On code 0
     * it sends the products to invoke.resolve, otherwise the debug message to invoke.reject.
     */
    @Override
    public void onProductDetailsResponse(BillingOutcome outcome, ProductCatalog catalog) {
        IapPlugin that = (IapPlugin) owner;
        Invoke invoke = (Invoke) extra;

        outcome.getClass();
        List<ProductInfo> list = catalog.products;
        List<UnavailableProduct> unavailable = catalog.unavailable;

        String logTag = that.l;

        // The line ends with the id list's toString; for example, two products a and b end it with
        // products=[a, b].
        StringBuilder message = new StringBuilder()
                .append("Catalog result: ")
                .append("code=").append(outcome.responseCode)
                .append(" message=").append(outcome.debugMessage)
                .append(" products=").append("");

        list.getClass();

        ArrayList productIds = new ArrayList(IterableUtils.sizeOf(list));
        for (ProductInfo product : list) {
            productIds.add(product.productId);
        }

        message.append(productIds);

        Log.i(logTag, message.toString());

        // Unavailable entries are logged as warnings before the response code is checked, so they
        // appear even on failure.
        for (UnavailableProduct entry : unavailable) {
            Log.w(logTag, "Catalog unavailable: product=" + entry.productId + " status=" + entry.status);
        }

        if (outcome.responseCode == 0) {
            JSObject response = new JSObject();
            ArrayList productArray = new ArrayList(IterableUtils.sizeOf(list));

            for (ProductInfo productInfo : list) {
                JSObject productObj = new JSObject();
                String resolvedProductId = productInfo.productId;
                String resolvedProductType = productInfo.productType;

                productObj.put("productId", resolvedProductId);
                productObj.put("title", productInfo.title);
                productObj.put("description", productInfo.description);
                productObj.put("productType", resolvedProductType);

                // Only the type "subs" gets offer details. Every other type is handled as a
                // one-time product.
                if (StringUtils.equal(resolvedProductType, "subs")) {
                    ArrayList<SubscriptionOffer> offers = productInfo.offers;
                    // A null or empty offer list leaves subscriptionOfferDetails out of the
                    // product object.
                    if (offers != null && !offers.isEmpty()) {

                        ArrayList offersJsonList = new ArrayList(IterableUtils.sizeOf(offers));
                        for (SubscriptionOffer offer : offers) {
                            PricingPhases pricing = offer.pricing;
                            String resolvedOfferToken = offer.offerToken;
                            String resolvedBasePlanId = offer.basePlanId;
                            String resolvedOfferId = offer.offerId;

                            // The first pricing phase feeds only the log line, and a missing phase
                            // logs null price and currency. Every phase is still written to
                            // pricingPhases.
                            PricingPhase displayPhase = (PricingPhase) ListUtils.firstOrNull(pricing.phases);

                            String formattedPrice =
                                    (displayPhase != null) ? displayPhase.formattedPrice : null;

                            String priceCurrencyCode =
                                    (displayPhase != null) ? displayPhase.currencyCode : null;

                            // A null offer id is logged as base, but offerId is written to the
                            // JSON unchanged.
                            String offerLabel = (resolvedOfferId != null) ? resolvedOfferId : "base";

                            Log.i(logTag, "Catalog price: product=" + productInfo.productId + " basePlan=" + resolvedBasePlanId + " offer=" + offerLabel + " price=" + formattedPrice + " currency=" + priceCurrencyCode);

                            JSObject offerObj = new JSObject();
                            offerObj.put("offerToken", resolvedOfferToken);
                            offerObj.put("basePlanId", resolvedBasePlanId);
                            offerObj.put("offerId", resolvedOfferId);
                            ArrayList<PricingPhase> phases = offer.pricing.phases;
                            ArrayList phasesJsonArray = new ArrayList(IterableUtils.sizeOf(phases));
                            for (PricingPhase phase : phases) {
                                JSObject phaseJson = new JSObject();
                                phaseJson.put("formattedPrice", phase.formattedPrice);
                                phaseJson.put("priceCurrencyCode", phase.currencyCode);
                                phaseJson.put("priceAmountMicros", phase.priceAmountMicros);
                                phaseJson.put("billingPeriod", phase.billingPeriod);
                                phaseJson.put("billingCycleCount", phase.billingCycleCount);
                                phaseJson.put("recurrenceMode", phase.recurrenceMode);
                                phasesJsonArray.add(phaseJson);
                            }
                            offerObj.put("pricingPhases", new JSONArray(phasesJsonArray));
                            offersJsonList.add(offerObj);
                        }
                        productObj.put("subscriptionOfferDetails", new JSONArray(offersJsonList));
                    }
                } else {
                    String formattedPrice;
                    String priceCurrencyCode;
                    long micros;

                    OneTimePrice oneTimePrice = productInfo.oneTimePrice();
                    // Without a one-time price, the product object has no price keys at all.
                    if (oneTimePrice != null) {
                        formattedPrice = oneTimePrice.formattedPrice;
                        priceCurrencyCode = oneTimePrice.currencyCode;
                        micros = oneTimePrice.priceAmountMicros;
                        productObj.put("formattedPrice", formattedPrice);
                        productObj.put("priceCurrencyCode", priceCurrencyCode);
                        productObj.put("priceAmountMicros", micros);
                    }
                }

                productArray.add(productObj);
            }

            response.put("products", new JSONArray(productArray));
            invoke.resolve(response);
        } else {
            invoke.reject("Failed to fetch products: " + outcome.debugMessage);
        }
    }

    /**
     * Both kinds build the same exception from the failure. An ApiFailureException whose error
     * code is in RetryableErrorCodes.codes becomes InterruptedCredentialException, and any other
     * exception becomes NoCredentialException, with a message naming the step that failed. The
     * result task, created with 0, is posted to the handler's executor only when
     * ApiUtils.isCanceled reports the signal as not canceled, so a canceled request gets no result
     * task.
     */
    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 0: {
                CredentialHandler handler = (CredentialHandler) owner;
                CancellationSignal cancellationSignal = (CancellationSignal) extra;

                final String type;
                if (e instanceof ApiFailureException && RetryableErrorCodes.codes.contains(((ApiFailureException) e).error.code)) {
                    type = "GET_INTERRUPTED";
                } else {
                    type = "GET_NO_CREDENTIALS";
                }

                String message = "During begin sign in, failure response from one tap: " + e.getMessage();
                CredentialException exception = switch (type) {
                    case "GET_CANCELED_TAG" -> new CanceledCredentialException(message);
                    case "GET_INTERRUPTED" -> new InterruptedCredentialException(message);
                    case "GET_NO_CREDENTIALS" -> new NoCredentialException(message);
                    default -> new GenericCredentialException(message);
                };

                if (!ApiUtils.isCanceled(cancellationSignal)) {
                    handler.getExecutor().execute(
                            new CredentialResultTask(handler, exception, 0)
                    );
                }
                return;
            }
            // Same mapping as kind 0, but for the sign-in intent step, and the result is posted as
            // a SignInResultTask.
            default: {
                SignInHandler handler = (SignInHandler) owner;
                CancellationSignal cancellationSignal = (CancellationSignal) extra;

                final String type;
                if (e instanceof ApiFailureException && RetryableErrorCodes.codes.contains(((ApiFailureException) e).error.code)) {
                    type = "GET_INTERRUPTED";
                } else {
                    type = "GET_NO_CREDENTIALS";
                }

                String message = "During get sign-in intent, failure response from one tap: " + e.getMessage();
                CredentialException exception = switch (type) {
                    case "GET_CANCELED_TAG" -> new CanceledCredentialException(message);
                    case "GET_INTERRUPTED" -> new InterruptedCredentialException(message);
                    case "GET_NO_CREDENTIALS" -> new NoCredentialException(message);
                    default -> new GenericCredentialException(message);
                };

                if (!ApiUtils.isCanceled(cancellationSignal)) {
                    handler.getExecutor().execute(
                            new SignInResultTask(handler, exception, 0)
                    );
                }
            }
        }
    }
}
