/*
 * Holds a character's base, bonus and final life and defend values plus competition settings, all
 * behind plain accessors. life() and defend() return the final values and fall back to
 * UserDataManager's global config defaults when a final value is zero.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.client.UserDataManager;

public class CharacterBean {
	int competitionChance;
	long life;
	long competitiontimeplus;
	long lifePlus;
	double defendPlus;
	long finalLife;
	double finalDefend;
	double defend;

	public int getCompetitionChance() {
		return competitionChance;
	}
	public void setCompetitionChance(int competitionChance) {
		this.competitionChance = competitionChance;
	}
	public long getLife() {
		return life;
	}
	public void setLife(long life) {
		this.life = life;
	}
	public long getCompetitiontimeplus(){
		return competitiontimeplus;
	}
	public void setCompetitiontimeplus(long competitiontimeplus) {
		this.competitiontimeplus = competitiontimeplus;
	}
	public long getLifePlus() {
		return lifePlus;
	}
	public void setLifePlus(long lifePlus) {
		this.lifePlus = lifePlus;
	}
	public double getDefendPlus() {
		return defendPlus;
	}
	public void setDefendPlus(double defendPlus) {
		this.defendPlus = defendPlus;
	}
	public long getFinalLife() {
		return finalLife;
	}
	public void setFinalLife(long finalLife) {
		this.finalLife = finalLife;
	}
	public double getFinalDefend() {
		return finalDefend;
	}
	public void setFinalDefend(double finalDefend) {
		this.finalDefend = finalDefend;
	}
	public double getDefend() {
		return defend;
	}
	public void setDefend(double defend) {
		this.defend = defend;
	}

	/**
	 * Only a finalLife of exactly 0 counts as unset. For example, 0 returns getDefaultLife() while
	 * 120 returns 120. The life and lifePlus fields are not used here.
	 */
	public long life(){
		return finalLife!=0?finalLife: UserDataManager.getInstance().getGlobalConfig().getDefaultLife();
	}
	/**
	 * Same rule for defend: only an exact 0.0 falls back to the configured default, and negative
	 * values are returned unchanged.
	 */
	public double defend(){
		return finalDefend!=0?finalDefend: UserDataManager.getInstance().getGlobalConfig().getDefaultDefend();
	}
}
