/*
 * Box-open result body; is_pickup is public and can also be read through isIs_pickup.
 */
package com.zalnemex.express.entity;

/**
 * 开箱结果（pickup/checking）的 body
 */
public class PickupResult {
	public boolean is_pickup;

	public boolean isIs_pickup() {
		return is_pickup;
	}
}
