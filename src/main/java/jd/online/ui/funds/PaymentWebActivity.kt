package jd.online.ui.funds

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentWebActivity : Hilt_PaymentWebActivity()
