/* Stand-in for the UC game SDK (cn.uc.gamesdk.info): what the game asks to be paid. */
package cn.uc.gamesdk.info;

public class PaymentInfo {
	private float amount;
	private String customInfo;

	public void setAllowContinuousPay(boolean allowContinuousPay) {
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public float getAmount() {
		return amount;
	}

	public void setServerId(int serverId) {
	}

	public void setRoleId(String roleId) {
	}

	public void setRoleName(String roleName) {
	}

	public void setGrade(String grade) {
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public String getCustomInfo() {
		return customInfo;
	}
}
