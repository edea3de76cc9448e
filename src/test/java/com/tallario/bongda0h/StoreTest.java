/*
 * Tests of the store and the remove-ads setting. main() clears static user fields and paid
 * purchases, logs in u7, registers the user and gem-pack answers, and starts TabMainActivity.
 * store() adds the buy_gem flag and opens the store from the account tab's gem count. Purchases go
 * through BillingManager and PaidForTests: an unmarked SKU buys nothing, while a marked one counts
 * as paid. Coin packs are confirmed in a dialog and sent to user/gem/exchange.
 */
package com.tallario.bongda0h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallario.bongda0h.fragments.SettingFragment;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.BillingManager;
import com.tallario.billing.PaidForTests;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store (gem packs through in-app billing, coin packs for gems) and removing ads. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** The main screen of user u7; the billing stand-in back to unpaid. */
    private TabMainActivity main(AppRunner app) throws Exception {
        AppUtils.currentUserInfo = null;
        AppUtils.userId = null;
        // Paid purchases are static state, so each test starts unpaid.
        PaidForTests.clear();
        ScreenHelper.logIn("u7");
        app.answer("api/user/v2/user/info", AccountTest.USER);
        // Pack type 1 trades 10 gems for 1000 coins; type 2 trades 50 gems for 6000 coins and
        // carries the saving label.
        app.answer("api/user/v2/user/gem/info", "[{\"gems\":10,\"coins\":1000,\"gem_save\":\"\",\"type\":\"1\"},"
                + "{\"gems\":50,\"coins\":6000,\"gem_save\":\"Tiết kiệm 20%\",\"type\":\"2\"}]");
        TabMainActivity main = app.start(TabMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class));
        app.runUntil(() -> false, 300);
        return main;
    }

    /** The store, opened from the gems on the account dashboard. */
    private FactoryActivity store(final AppRunner app, boolean buyGem) throws Exception {
        // buy_gem decides whether gem packs are offered; it is registered before main() so the
        // first fetch sees it.
        app.answer("api/user/v2/user/active", "{\"buy_gem\":" + buyGem + "}");
        final TabMainActivity main = main(app);
        main.getTabHost().setCurrentTabByTag("account0h");
        app.runUntil(() -> AppRunner.texts(main).contains("Anh Ba"), 5000);
        main.findViewById(R.id.tvAccountGem).performClick();
        // "6000 Gold" appears once the type-2 coin pack has rendered, which shows the gem/info
        // answer arrived.
        app.runUntil(() -> app.current() instanceof FactoryActivity
                && AppRunner.texts(app.current()).contains("6000 Gold"), 5000);
        return (FactoryActivity) app.current();
    }

    @Test
    public void storeShowsThePacksAndAnUnpaidGemPackBuysNothing() throws Exception {
        AppRunner app = new AppRunner();
        try {
            FactoryActivity store = store(app, true);
            List<String> texts = AppRunner.texts(store);
            assertTrue(texts.toString(), texts.contains("$ 4.99") && texts.contains("Tiết kiệm 20%"));
            ListView gems = (ListView) store.findViewById(R.id.lvFragStoreGem);
            // A null view is enough for the click; position 1 is the second gem pack, whose SKU
            // becomes BillingManager.gemSku.
            gems.performItemClick(null, 1, 1);
            app.runUntil(() -> false, 500);
            assertEquals("com.livescore.today.gem5", BillingManager.gemSku);
            // The purchase is unpaid, so no gem/buy request may follow.
            assertTrue(app.backend.find("user/gem/buy").isEmpty());

            ListView coins = (ListView) store.findViewById(R.id.lvFragStoreGold);
            coins.performItemClick(null, 1, 1);
            // The second dialog text states the type-2 pack: 6000 coins for 50 gems.
            assertTrue(AccountTest.dialogTexts().toString(), AccountTest.dialogTexts().get(1).startsWith("Buy 6000 xu (it costs 50"));
        } finally {
            app.stop();
        }
    }

    /**
     * A coin pack confirmed in the store sends the exchange: a refusal shows its message; a success its
     * message, and the dashboard the gems and coins it answered.
     */
    @Test
    public void coinPackExchangesGemsForCoins() throws Exception {
        AppRunner app = new AppRunner();
        try {
            // The refusal is registered first, so the first exchange is refused.
            app.answer("api/user/v2/user/gem/exchange", "{\"success\":false,\"message\":\"Bạn không đủ gem\"}");
            FactoryActivity store = store(app, true);
            ListView coins = (ListView) store.findViewById(R.id.lvFragStoreGold);
            TeamTest.tapRow(app, coins, "6000 Gold");
            ScreenHelper.find(ScreenHelper.dialogView(), "Đồng ý").performClick();
            assertTrue(app.runUntil(() -> AccountTest.dialogTexts().contains("Bạn không đủ gem"), 5000));
            // user_gem is JSON whose "info" is itself a JSON string, so it is parsed twice.
            String info = new JSONObject(app.backend.find("user/gem/exchange").get(0).fields.get("user_gem")).getString("info");
            JSONObject sent = new JSONObject(info);
            assertEquals(info, "u7", sent.getString("user_id"));
            assertEquals(info, "2", sent.getString("type"));
            assertTrue(info, sent.getString("token").length() > 0 && sent.getLong("time") > 0);

            // The same path is re-answered with a success for the second exchange: 2 gems and 7000
            // coins left.
            app.answer("api/user/v2/user/gem/exchange", "{\"success\":true,\"message\":\"Đổi thành công 6000 xu\","
                    + "\"user_gems\":2,\"user_coins\":7000}");
            TeamTest.tapRow(app, coins, "6000 Gold");
            ScreenHelper.find(ScreenHelper.dialogView(), "Đồng ý").performClick();
            assertTrue(app.runUntil(() -> AccountTest.dialogTexts().contains("Đổi thành công 6000 xu"), 5000));
            store.finish();
            // Pausing and resuming the main screen after closing the store is what refreshes the
            // dashboard figures.
            app.controllers.get(0).pause().resume();
            TabMainActivity main = (TabMainActivity) app.controllers.get(0).get();
            assertEquals("2", ((TextView) main.findViewById(R.id.tvAccountGem)).getText().toString());
            // 7000 coins are shown abbreviated as "7K".
            assertEquals("7K", ((TextView) main.findViewById(R.id.tvAccountCoin)).getText().toString());
        } finally {
            app.stop();
        }
    }

    @Test
    public void storeWithoutGemSalesSaysSo() throws Exception {
        AppRunner app = new AppRunner();
        try {
            FactoryActivity store = store(app, false);
            assertEquals(View.VISIBLE, store.findViewById(R.id.tvFragStoreNoBuy).getVisibility());
            // With buy_gem false, the gem list has no rows at all.
            assertEquals(0, ((ListView) store.findViewById(R.id.lvFragStoreGem)).getCount());
        } finally {
            app.stop();
        }
    }

    @Test
    public void removeAdsNeedsAPaidPurchase() throws Exception {
        AppRunner app = new AppRunner();
        try {
            TabMainActivity main = main(app);
            // The settings fragment sits in the tab container fragmentTab7.
            SettingFragment settings = (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentTab7);
            View label = settings.getView().findViewById(R.id.tvSettingAds);
            settings.getView().findViewById(R.id.layoutSettingRemoveAds).performClick();
            // Unpaid, the tap leaves the label hidden and premium off.
            assertEquals(View.GONE, label.getVisibility());
            assertTrue(!BillingManager.isPremium(main));

            // Marking the ads SKU paid makes the same tap show the label and turn premium on.
            PaidForTests.mark("com.livescore.today.ads");
            settings.getView().findViewById(R.id.layoutSettingRemoveAds).performClick();
            assertEquals(View.VISIBLE, label.getVisibility());
            assertTrue(BillingManager.isPremium(main));
        } finally {
            // Cleared in finally, so a paid state never leaks into later tests even when an
            // assertion fails.
            PaidForTests.clear();
            app.stop();
        }
    }
}
