package com.tallario.bongda0h.model;

/**
 * A gem pack sold through in-app billing: gems, product id, description and price.
 */
public class ProductItem {
    private String amount;
    private String productId;
    private String description;
    private String price;

    public ProductItem(String amount, String productId, String description, String price) {
        this.amount = amount;
        this.productId = productId;
        this.description = description;
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }
}
