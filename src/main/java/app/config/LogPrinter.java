package app.config;

import app.core.Logger;

public final class LogPrinter extends c.d.b.e implements c.d.a.b_2 {

    public static final LogPrinter INSTANCE;

    @Override
    public final Object a(Object obj) {
        String str = (String) obj;
        AppConfig.ConfigFactory factory = AppConfig.FACTORY;
        Logger.info(AppConfig.getTag(), str);
        return c.n.a;
    }

    static {
        INSTANCE = new LogPrinter();
    }

    public LogPrinter() {
        super(1);
    }
}
