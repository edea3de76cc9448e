package com.tallario.bongda0h.util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.tallario.bongda0h.exception.BillingHelper;
import com.tallario.bongda0h.exception.OnInventoryListener;
import com.tallario.bongda0h.exception.OnPurchaseFinishedListener;
import com.tallario.bongda0h.exception.OnSetupListener;
import com.tallario.bongda0h.exception.PurchaseInfo;
import com.tallario.bongda0h.model.ProductItem;

public class BillingManager {

    Context context;
    BillingHelper billingHelper;
    ProductItem pendingGem;

    OnInventoryListener mGotInventoryListener;
    OnPurchaseFinishedListener mPurchaseFinishedListener;
    OnInventoryListener mConsumeListener;
    OnSetupListener mSetupFallbackListener;

    public static boolean isPremium = false;
    public static String gemSku = "com.livescore.today.gem1";

    boolean hasPremium = false;
    boolean billingReady = false;
    ActionCallback purchaseCallback;

    public BillingManager(Context context) {
        mGotInventoryListener = new InventoryListener(this);
        mPurchaseFinishedListener = new PurchaseFinishedListener(this);
        mConsumeListener = new ConsumeInventoryListener(this);
        mSetupFallbackListener = new PurchaseListener(this);
        this.context = context;
    }

    public static void saveGems(Context context, String gemCode) {
        // Lưu trữ mã gem mới cùng với các mã gem đã lưu trước đó
        String gems = BillingManager.loadGems(context);
        gems += "livescoretoday" + gemCode + "livescoretoday";
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString("keysettinggem", gems).commit();
        Logger.debugLong("save_gems", gems);
    }

    public static void savePremium(Context context, boolean premium) {
        // Lưu trữ trạng thái premium của người dùng
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean("keysettingpremium", premium).commit();
    }

    public static boolean isPremium(Context context) {
        // Lấy thông tin về trạng thái premium của người dùng
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("keysettingpremium", false);
    }

    public static String loadGems(Context context) {
        // Lấy danh sách mã gem đã lưu trữ
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("keysettinggem", ""); // Giá trị mặc định là chuỗi rỗng
    }

    public static void removeGem(Context context, String gemCode) {
        // Lấy thông tin về tất cả mã gem đã lưu trữ
        String gems = BillingManager.loadGems(context);
        // Xóa mã gem cụ thể khỏi danh sách
        gems = gems.replace("livescoretoday" + gemCode + "livescoretoday", "");
        // Lưu trữ lại danh sách mã gem đã cập nhật
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString("keysettinggem", gems).commit();
        Logger.debugLong("remove_gems", gems);
    }

    public static void consumeGems(Context context) {
        try {
            // Lấy thông tin về tất cả mã gem đã lưu trữ
            String gems = BillingManager.loadGems(context);

            // Nếu có mã gem đã lưu trữ
            if (UserSession.isValidText(gems)) {
                Logger.debugLong("gems", gems);
                // Tách các mã gem ra thành một mảng
                String[] values = gems.split("livescoretodaylivescoretoday");

                // Xử lý từng mã gem
                for (int i = 0; i < values.length; i++) {
                    // Loại bỏ phần "livescoretoday" và tạo code mới
                    String code = values[i].replace("livescoretoday", "");
                    Logger.debugLong("value", code);

                    // Gửi lại yêu cầu mua gem lên server
                    String json = com.tallario.bongda0h.services.ApiClient.post(
                            UserSession.userApiUrl + "user/gem/buy",
                            "user_gem",
                            code);
                    Logger.debugLong("json", json);
                    if (UserSession.isValidText(json)) {
                        // Nếu kết quả hợp lệ, xóa mã gem đã sử dụng
                        BillingManager.removeGem(context, code);
                    }
                }
            }
        } catch (Exception exception) {
            // Bỏ qua lỗi
        }
    }


    public BillingHelper getBillingHelper() {
        return billingHelper;
    }

    public void purchaseNoAds(ActionCallback callback) {
        purchaseCallback = callback;
        if (billingHelper != null)
            billingHelper.dispose();

        String sku_purchase = "com.livescore.today.ads";

        billingHelper.launchPurchaseFlow((Activity)context, sku_purchase, 10001, mPurchaseFinishedListener, "");
    }

    public void purchaseGem(ProductItem item) {
        pendingGem = item;
        if (billingHelper != null)
            billingHelper.dispose();

        switch (Integer.parseInt(item.getAmount())) {
            case 50:
                gemSku = "com.livescore.today.gem5";
                break;
            case 120:
                gemSku = "com.livescore.today.gem10";
                break;
            case 250:
                gemSku = "com.livescore.today.gem20";
                break;
            case 650:
                gemSku = "com.livescore.today.gem50";
                break;
            case 10:
                gemSku = "com.livescore.today.gem1";
                break;
            default:
                break;
        }
        billingHelper.launchPurchaseFlow((Activity)context, gemSku, 10001, mPurchaseFinishedListener, "");
    }

    boolean isPremiumPurchase(PurchaseInfo purchase) {
        boolean valid = true;
        purchase.acknowledge();
        return valid;
    }

    public void initBilling() {
        billingHelper = new BillingHelper(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        billingHelper.startSetup(new BillingSetupListener(this));
    }

    public void queryInventory() {
        billingHelper.queryInventoryAsync(mConsumeListener);
    }

}
