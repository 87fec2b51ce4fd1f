/* Stand-in for the UC game SDK (cn.uc.gamesdk.info): extra game information, empty in this game. */
package cn.uc.gamesdk.info;

public class ExInfo {
}
