package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu Map SDK's PriceInfo: the ticket price of a transit route.
 */
public class PriceInfo implements java.io.Serializable {

    private double ticketPrice;

    public double getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(double ticketPrice) {
        this.ticketPrice = ticketPrice;
    }
}
