/* Stand-in for the UC game SDK (cn.uc.gamesdk.info): the game's ids, handed to initSDK. */
package cn.uc.gamesdk.info;

public class GameParamInfo {
	private FeatureSwitch featureSwitch;
	private int gameId;
	private int cpId;
	private int serverId;
	private String serverName;

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
		this.featureSwitch = featureSwitch;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setExInfo(ExInfo exInfo) {
	}

	@Override
	public String toString() {
		return "gameId=" + gameId + ", cpId=" + cpId + ", serverId=" + serverId + ", serverName=" + serverName + ", " + featureSwitch;
	}
}
