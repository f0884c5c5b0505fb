/*
 * Holds licence state: isValid decides whether the licence counts, and getConfiguration turns that
 * result into feature switches.
 */
package com.ft.muslimmanager.entities;

public class License {

	public static String LICENCE_ENABLED = "NAAM";
	public static String LICENCE_NOTENABLED = "LA";
	private String enabled = LICENCE_NOTENABLED;
	private String UUID;
	private LicenseConfiguration configuration;
	private String orderNO;
	

	/**
	 * True only when enabled equals LICENCE_ENABLED and UUID is non-null; a new License starts as
	 * not enabled, and enabled must never be null because equals is called on it.
	 */
	public boolean isValid() {
		return enabled.equals(LICENCE_ENABLED) && UUID != null;
	}

	public String getOrderNO() {
		return orderNO;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getUUID() {
		return UUID;
	}

	public void setUUID(String uUID) {
		UUID = uUID;
	}


	/**
	 * Each call replaces the stored field with a new configuration. It keeps the defaults when the
	 * licence is invalid; when valid it turns auto-mute, azan and iqamath on and leaves
	 * auto-answer off.
	 */
	public LicenseConfiguration getConfiguration() {
		configuration = new LicenseConfiguration();
		if (isValid()) {
			configuration.setEnableAsr(true);
			configuration.setEnableAutoAnswer(false);
			configuration.setEnableAutoMute(true);
			configuration.setEnableAzan(true);
			configuration.setEnableDhuhr(true);
			configuration.setEnableFajr(true);
			configuration.setEnableIqamath(true);
			configuration.setEnableIsha(true);
			configuration.setEnableMagrib(true);
			configuration.setEnableRamadan(true);
			configuration.setEnableSpecialPrayer(true);
			
		}
		return configuration;
	}

	public void setConfiguration(LicenseConfiguration configuration) {
		this.configuration = configuration;
	}
}
