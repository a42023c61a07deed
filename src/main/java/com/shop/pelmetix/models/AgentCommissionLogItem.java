/*
 * Gson-mapped record of a commission on one listing: the listing's id, title and price, the
 * commission amount and split, its status, the due and paid times, an admin note and a payment
 * reference. Read-only accessors expose each of these, and createdAt is parsed but has no getter.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AgentCommissionLogItem {

    @SerializedName("id")
    private int id;

    @SerializedName("listing_id")
    private int listingId;

    @SerializedName("listing_title")
    private String listingTitle;

    /**
     * Money fields are long. commissionAmount is taken as parsed and is not derived here from
     * listingPrice or commissionSplit.
     */
    @SerializedName("listing_price")
    private long listingPrice;

    @SerializedName("commission_amount")
    private long commissionAmount;

    @SerializedName("commission_split")
    private int commissionSplit;

    @SerializedName("status")
    private String status;

    @SerializedName("due_date")
    private String dueDate;

    @SerializedName("paid_at")
    private String paidAt;

    @SerializedName("admin_note")
    private String adminNote;

    @SerializedName("payment_ref")
    private String paymentRef;

    @SerializedName("created_at")
    private String createdAt;

    // ── Getters ──
    public final int getId() { return id; }
    public final int getListingId() { return listingId; }
    public final String getListingTitle() { return listingTitle; }
    public final long getListingPrice() { return listingPrice; }
    public final long getCommissionAmount() { return commissionAmount; }
    public final int getCommissionSplit() { return commissionSplit; }
    public final String getStatus() { return status; }
    public final String getDueDate() { return dueDate; }
    public final String getPaidAt() { return paidAt; }
    public final String getAdminNote() { return adminNote; }
    public final String getPaymentRef() { return paymentRef; }
}
