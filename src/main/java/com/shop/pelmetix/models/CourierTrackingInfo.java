/*
 * Gson model of a courier tracking snapshot: the active assignment, courier details, the latest
 * location and a list of route points. Each part is a static nested class whose private fields
 * have no accessors here, so their values come only from deserialization.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourierTrackingInfo {
    @SerializedName("active_assignment")
    private ActiveAssignment activeAssignment;

    @SerializedName("courier")
    private Courier courier;

    @SerializedName("location")
    private Location location;

    /**
     * Gson keeps the points in the order of the JSON array.
     */
    @SerializedName("route_points")
    private List<RoutePoint> routePoints;

    public static class Courier {
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("phone")
        private String phone;

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("vehicle_type")
        private String vehicleType;

        @SerializedName("vehicle_label")
        private String vehicleLabel;
    }

    /**
     * Coordinates are boxed, so a location without a known position keeps null for lat and lng.
     */
    public static class Location {
        @SerializedName("lat")
        private Double lat;

        @SerializedName("lng")
        private Double lng;

        @SerializedName("updated_at")
        private String updatedAt;

        /**
         * Marks whether the reported position is out of date; it defaults to false when the JSON
         * omits it.
         */
        @SerializedName("is_stale")
        private boolean isStale;
    }

    public static class ActiveAssignment {
        @SerializedName("assignment_id")
        private int assignmentId;

        @SerializedName("order_id")
        private int orderId;

        @SerializedName("invoice_number")
        private String invoiceNumber;

        @SerializedName("status")
        private String status;

        @SerializedName("picked_up_at")
        private String pickedUpAt;
    }

    public static class RoutePoint {
        @SerializedName("lat")
        private Double lat;

        @SerializedName("lng")
        private Double lng;

        /**
         * Speed and bearing are boxed Float, so a point that lacks them holds null rather than 0.
         */
        @SerializedName("speed")
        private Float speed;

        @SerializedName("bearing")
        private Float bearing;

        @SerializedName("time")
        private String time;
    }
}
