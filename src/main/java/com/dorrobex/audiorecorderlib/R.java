package com.dorrobex.audiorecorderlib;

public final class R{
	private R(){
	} 
}
