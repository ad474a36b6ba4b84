package app.login;

import c.b.e0;
import c.b.g1.d0;

public class FbTokenCallback implements e0<d0> {
	public final LoginDialog owner;
	public FbTokenCallback(LoginDialog owner){
		this.owner = owner;
	}
}
