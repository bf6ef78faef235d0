package jd.online.ui.funds

import jd.online.base.BaseActivity

class FundsActivity : BaseActivity()
