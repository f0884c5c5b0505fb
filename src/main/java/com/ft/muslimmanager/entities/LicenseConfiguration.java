/*
 * Plain set of feature switches with defaults and unchecked setters; License.getConfiguration
 * hands out either these defaults or a new instance with auto-mute, azan and iqamath switched on.
 */
package com.ft.muslimmanager.entities;

public class LicenseConfiguration {

	/**
	 * Fajr, Dhuhr, Magrib, Asr, Isha and Ramadan default to on, as does enableSpecialPrayer
	 * further down.
	 */
	private boolean enableFajr = true;
	private boolean enableDhuhr = true;
	private boolean enableMagrib = true;
	private boolean enableAsr = true;
	private boolean enableIsha = true;
	private boolean enableRamadan = true;
	/**
	 * The remaining four default to off; a valid licence switches auto-mute, azan and iqamath on
	 * but explicitly leaves auto-answer off.
	 */
	private boolean enableAutoAnswer = false;
	private boolean enableAutoMute = false;
	private boolean enableAzan = false;
	private boolean enableIqamath = false;
	/**
	 * Declared apart from the prayer group, but it also defaults to true, and License sets it true
	 * when valid.
	 */
	private boolean enableSpecialPrayer = true;

	/**
	 * Each getter and setter below reads or writes its field directly, with no checks and no side
	 * effects.
	 */
	public boolean isEnableSpecialPrayer() {
		return enableSpecialPrayer;
	}

	public void setEnableSpecialPrayer(boolean enableSpecialPrayer) {
		this.enableSpecialPrayer = enableSpecialPrayer;
	}

	public boolean isEnableFajr() {
		return enableFajr;
	}

	public void setEnableFajr(boolean enableFajr) {
		this.enableFajr = enableFajr;
	}

	public boolean isEnableDhuhr() {
		return enableDhuhr;
	}

	public void setEnableDhuhr(boolean enableDhuhr) {
		this.enableDhuhr = enableDhuhr;
	}

	public boolean isEnableMagrib() {
		return enableMagrib;
	}

	public void setEnableMagrib(boolean enableMagrib) {
		this.enableMagrib = enableMagrib;
	}

	public boolean isEnableAsr() {
		return enableAsr;
	}

	public void setEnableAsr(boolean enableAsr) {
		this.enableAsr = enableAsr;
	}

	public boolean isEnableIsha() {
		return enableIsha;
	}

	public void setEnableIsha(boolean enableIsha) {
		this.enableIsha = enableIsha;
	}

	public boolean isEnableRamadan() {
		return enableRamadan;
	}

	public void setEnableRamadan(boolean enableRamadan) {
		this.enableRamadan = enableRamadan;
	}

	public boolean isEnableAutoAnswer() {
		return enableAutoAnswer;
	}

	public void setEnableAutoAnswer(boolean enableAutoAnswer) {
		this.enableAutoAnswer = enableAutoAnswer;
	}

	public boolean isEnableAutoMute() {
		return enableAutoMute;
	}

	public void setEnableAutoMute(boolean enableAutoMute) {
		this.enableAutoMute = enableAutoMute;
	}

	public boolean isEnableAzan() {
		return enableAzan;
	}

	public void setEnableAzan(boolean enableAzan) {
		this.enableAzan = enableAzan;
	}

	public boolean isEnableIqamath() {
		return enableIqamath;
	}

	public void setEnableIqamath(boolean enableIqamath) {
		this.enableIqamath = enableIqamath;
	}
}
